/*
 * Draws each Filter as a PureRowTextView row with its name and, when the filter is selected, an
 * end icon. A tap marks the bound filter as selected and reports the adapter position to the
 * listener given at construction. The icon changes only when the adapter binds the row again.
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

public class FilterViewBinder extends ItemViewBinder<Filter, FilterViewBinder.Holder> {

    private OnItemClickListener listener;

    public FilterViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_filter, parent, false);
        Holder holder = new Holder(v, listener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Filter filter) {
       holder.setData(filter);
    }

    static class Holder extends RecyclerView.ViewHolder {
        PureRowTextView textView;
        Filter filter;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = (PureRowTextView) itemView;
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    // Selection is set to true rather than toggled, and only when a listener
                    // exists. This handler neither clears other filters' flags nor redraws the
                    // row; the new state shows on the next bind.
                    filter.selected = true;
                    listener.item(getAdapterPosition());
                }
            });
        }

        void setData(Filter filter) {
            this.filter = filter;
            textView.setText(filter.name);
            // Unselected filters get no end drawable, so a recycled row does not keep the icon of
            // an earlier selected filter.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, filter.selected ? R.drawable.icon_filter_choose : 0, 0);
        }
    }
}
