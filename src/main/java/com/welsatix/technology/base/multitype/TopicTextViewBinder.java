/*
 * Shows a ContentInfo item's content as plain text in a row inflated from item_topic_text.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.ContentInfo;

import me.drakeet.multitype.ItemViewBinder;

public class TopicTextViewBinder extends ItemViewBinder<ContentInfo, TopicTextViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_topic_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ContentInfo item) {
        holder.textView.setText(item.content);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            // The root of item_topic_text must be a TextView, since the holder casts it directly.
            textView = (TextView) itemView;
        }
    }
}
