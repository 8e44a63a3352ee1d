/*
 * Binds plain city-name strings to text rows and forwards taps to an optional listener as the
 * adapter position. The string is only set on the view during bind and no item reference is kept.
 * The listener must therefore look up the city from the position itself.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class CityViewBinder extends ItemViewBinder<String, CityViewBinder.Holder> {

    private OnItemClickListener listener;

    public CityViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_city, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        holder.textView.setText(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        /**
         * The listener is captured in the lambda at creation, so every holder from one binder
         * reports to the same listener. A null listener means taps are ignored.
         */
        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Holder holder = this;
            textView = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.item(holder.getAdapterPosition());
                }
            });
        }
    }
}
