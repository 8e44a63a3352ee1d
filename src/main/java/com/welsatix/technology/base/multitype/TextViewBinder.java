/*
 * Renders String items as plain text rows from item_text and reports taps by adapter position. The
 * listener is optional: one can be passed to the constructor or assigned to the public field, and
 * each holder is given the value the field holds when it is created.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class TextViewBinder extends ItemViewBinder<String, TextViewBinder.Holder> {
    /**
     * Read only in onCreateViewHolder, so changing it later affects only holders created
     * afterwards.
     */
    public OnItemClickListener listener;

    public TextViewBinder() {
    }

    public TextViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_text, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        holder.textView.setText(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // The root of item_text must be a TextView for this cast.
            textView = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                // Without a listener, taps do nothing. getAdapterPosition returns
                // RecyclerView.NO_POSITION (-1) while a row is being removed, so listeners should
                // check for it.
                if(listener!=null){
                    listener.item(getAdapterPosition());
                }
            });
        }
    }
}
