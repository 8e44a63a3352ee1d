/*
 * Registers a row type for String items that inflates the item_filter_empty layout as it stands.
 * Binding leaves the view untouched, so every such row looks the same whatever string it carries.
 * Its content comes entirely from the layout.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.mode.Filter;
import com.welsatix.technology.widget.OnItemClickListener;
import com.welsatix.technology.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class FilterEmptyViewBinder extends ItemViewBinder<String, FilterEmptyViewBinder.Holder> {

    private OnItemClickListener listener;

    public FilterEmptyViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent, because RecyclerView attaches each row itself.
        View view = inflater.inflate(R.layout.item_filter_empty, parent, false);
        return new Holder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {

    }

    static class Holder extends RecyclerView.ViewHolder {
        Filter filter;
        PureRowTextView textView;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
        }

        /**
         * Shows the filter name and a right-side icon when the filter is selected; resource 0
         * removes the icon otherwise.
         */
        void setData(Filter item) {
            filter = item;
            textView.setText(item.name);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.selected ? R.drawable.icon_filter : 0, 0);
        }
    }
}
