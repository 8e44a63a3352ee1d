/*
 * Shows a ViewStatus item as the list footer, inflated from item_footer. Each bind copies the
 * item's message into the text view and switches the progress bar on the numeric status. Both
 * views are looked up once per holder and reused on every rebind.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.ViewStatus;

import me.drakeet.multitype.ItemViewBinder;

public class FooterViewBinder extends ItemViewBinder<ViewStatus, FooterViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ViewStatus item) {
        holder.infoTv.setText(item.message);
        // Only status 3 hides the spinner. Any other value, such as 0 or 2, shows it next to the
        // message, and visibility is set on every bind so a recycled footer is reset.
        holder.progressBar.setVisibility(item.status == 3 ? View.GONE :
                View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        @NonNull
        private TextView infoTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in item_footer; findViewById runs once per holder, not per bind.
            progressBar = itemView.findViewById(R.id.progressBar);
            infoTv = itemView.findViewById(R.id.tv_info);
        }
    }

}
