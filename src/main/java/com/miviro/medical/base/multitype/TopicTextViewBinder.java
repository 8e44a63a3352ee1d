/*
 * Shows the content text of a ContentInfo in a row whose root view is the TextView itself.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.ContentInfo;

import me.drakeet.multitype.ItemViewBinder;

public class TopicTextViewBinder extends ItemViewBinder<ContentInfo, TopicTextViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_topic_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ContentInfo item) {
        // Each bind overwrites the previous text, so a recycled row never shows stale content.
        holder.textView.setText(item.content);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            // The cast requires item_topic_text's root to be a TextView; no child lookup is done.
            textView = (TextView) itemView;
        }


    }
}
