/*
 * Shows Filter options as text rows, with a check icon on the selected ones. A tap marks the bound
 * Filter as selected and reports its adapter position to the listener. The row's icon changes only
 * when the list rebinds the row. The holder never clears selected on the other filters.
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

public class FilterViewBinder extends ItemViewBinder<Filter, FilterViewBinder.Holder> {

    private OnItemClickListener listener;

    public FilterViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_filter, parent, false);
        return new Holder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Filter item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Filter filter;
        PureRowTextView textView;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Holder holder = this;
            textView = (PureRowTextView) itemView;
            // selected is only ever set to true here, and only when a listener exists. The view is
            // not redrawn until setData runs again.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    holder.filter.selected = true;
                    listener.item(holder.getAdapterPosition());
                }
            });
        }

        void setData(Filter item) {
            filter = item;
            textView.setText(item.name);
            // Passing 0 removes the drawable, so a reused row drops a stale check icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.selected ? R.drawable.icon_filter_choose : 0, 0);
        }
    }
}
