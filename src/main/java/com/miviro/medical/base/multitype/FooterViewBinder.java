/*
 * Binds a ViewStatus to the list footer, showing its message and a progress bar whose visibility
 * depends on the status code.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.ViewStatus;

import me.drakeet.multitype.ItemViewBinder;

public class FooterViewBinder extends ItemViewBinder<ViewStatus, FooterViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ViewStatus item) {
        holder.infoTv.setText(item.message);
        // Only a status of exactly 3 hides the progress bar; every other value, including 0, shows
        // it.
        holder.progressBar.setVisibility(item.status == 3 ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        @NonNull
        private TextView infoTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created, so each bind only sets text and
            // visibility.
            progressBar = itemView.findViewById(R.id.progressBar);
            infoTv = itemView.findViewById(R.id.tv_info);
        }
    }
}
