/*
 * Binds Interest items to selectable TextView chips and caps how many can be selected. On click,
 * each Holder flips the bound item's selected flag, but first asks the OnSelectCountListener for
 * the current count. When the count has reached MAX_COUNT, the click only shows a toast, unless it
 * is deselecting. Without a listener (the no-arg constructor), clicks do nothing. Selection state
 * lives on the Interest object, so it survives rebinding.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.Interest;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 类描述：tabHolder
 */
public class ChannelViewBinder extends ItemViewBinder<Interest, ChannelViewBinder.Holder> {
    /**
     * Shared with every holder this binder creates; null when the no-arg constructor is used.
     */
    OnSelectCountListener listener;

    public ChannelViewBinder(OnSelectCountListener listener) {
        this.listener = listener;
    }

    public ChannelViewBinder() {
    }

    @NonNull
    @Override
    protected ChannelViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        return new ChannelViewBinder.Holder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ChannelViewBinder.Holder holder, @NonNull Interest item) {
        holder.setData(item);
    }

    public interface OnSelectCountListener {
        /**
         * Must return the number of currently selected items across the list; the holder compares
         * it with MAX_COUNT.
         */
        int getSelectedCount();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Interest interest;
        private static final int MAX_COUNT = 9;
        TextView textView;

        public Holder(View itemView, OnSelectCountListener listener) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(v -> {
                        if (listener == null) return;
                        // With 9 already selected, tapping an unselected chip only shows the
                        // toast. Tapping a selected chip still deselects it, taking the count to
                        // 8.
                        if (listener.getSelectedCount() >= MAX_COUNT && !interest.selected) {
                            ToastUtils.showShort(R.string.toast_interest_max_tip);
                        } else {
                            // The assignment toggles the model flag and the view state in one
                            // step, so the two stay in sync.
                            textView.setSelected(interest.selected = !interest.selected);
                        }
                    }
            );
        }
        void setData(Interest item) {
            interest = item;
            textView.setText(item.name);
            // Restores the view's selected state from the model, because holders are reused for
            // other items.
            textView.setSelected(item.selected);

        }
    }

}
