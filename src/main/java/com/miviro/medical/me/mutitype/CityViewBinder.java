/*
 * Shows each city name string as one TextView row in a multitype list and passes row taps, as
 * adapter positions, to the listener given at construction. The holder binds only the text, so the
 * listener has to map the position back to the list's data itself.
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
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String s) {
        holder.textView.setText(s);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = (TextView) itemView;
            // The position is read when the tap happens, so it stays correct after inserts or
            // moves; a null listener leaves taps ignored.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.item(getAdapterPosition());
                }
            });
        }
    }
}
