/*
 * Supplies one fixed row, inflated from item_filter_empty, for String entries in a multitype
 * filter list. Binding leaves the row untouched, so every such entry looks the same whatever its
 * string is.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.Filter;
import com.miviro.medical.widget.OnItemClickListener;
import com.miviro.medical.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class FilterEmptyViewBinder extends ItemViewBinder<String, FilterEmptyViewBinder.Holder> {

    private OnItemClickListener listener;

    public FilterEmptyViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_filter_empty, parent, false);
        Holder holder = new Holder(v, listener);
        return holder;
    }

    /**
     * Nothing is bound. The row keeps exactly what the layout defines, so recycled rows need no
     * reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String filter) {

    }

    static class Holder extends RecyclerView.ViewHolder {
        PureRowTextView textView;
        Filter filter;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
        }

        void setData(Filter filter) {
            this.filter = filter;
            textView.setText(filter.name);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, filter.selected ? R.drawable.icon_filter : 0, 0);
        }
    }
}
