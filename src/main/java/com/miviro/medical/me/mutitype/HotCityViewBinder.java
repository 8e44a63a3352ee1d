/*
 * Shows each popular-city name string in an item_hot_city cell and reports taps by adapter
 * position to the listener given at construction. It works like CityViewBinder but uses its own
 * layout.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.widget.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class HotCityViewBinder extends ItemViewBinder<String, HotCityViewBinder.Holder> {
    private OnItemClickListener listener;

    public HotCityViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HotCityViewBinder.Holder(inflater.inflate(R.layout.item_hot_city, parent, false),listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String s) {
            holder.textView.setText(s);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView,OnItemClickListener listener) {
            super(itemView);
            textView = (TextView) itemView;
            // The listener is captured once per holder, and the position is read at tap time so it
            // follows the item after list changes. When the listener is null, taps are ignored.
            itemView.setOnClickListener(v -> {
                if (listener!=null){
                    listener.item(getAdapterPosition());
                }
            });
        }
    }
}
