/*
 * Shows each String item as the text of an item_interest row with no click handling. The layout's
 * root view must itself be a TextView, because the holder casts it directly.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A label name shown as a chip, without any action.
 */
public class ChannelViewBinder2 extends ItemViewBinder<String, ChannelViewBinder2.Holder> {

    public ChannelViewBinder2() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String content) {
        // The row text is replaced on every bind, so a recycled chip never keeps a previous label.
        holder.textView.setText(content);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            // The cast throws ClassCastException when the holder is created if item_interest's
            // root is not a TextView.
            textView = (TextView) itemView;
        }
    }
}
