/*
 * Shows section header strings, such as a department group's first character, as rows from
 * item_section.
 */
package com.welsatix.technology.pub.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;

import me.drakeet.multitype.ItemViewBinder;

public class SectionViewBinder extends ItemViewBinder<String, SectionViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_section, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        // The string item itself is the header text, and no model object is involved.
        holder.textView.setText(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            // The root view of item_section must be a TextView for this cast to work.
            textView = (TextView) itemView;
        }
    }
}
