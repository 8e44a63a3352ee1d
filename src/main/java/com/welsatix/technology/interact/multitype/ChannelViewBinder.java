/*
 * Renders each Interest as a text chip the user can toggle, with at most nine selected. Every
 * holder shares the listener passed to the binder, which reports how many interests are selected.
 * A click flips the Interest's selected flag in the model and shows the same state on the view.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.mode.Interest;
import com.miviro.base.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ChannelViewBinder extends ItemViewBinder<Interest, ChannelViewBinder.Holder> {
    /**
     * Null when the binder is built with the no-argument constructor; chips then ignore clicks.
     */
    OnSelectCountListener listener;

    public ChannelViewBinder(OnSelectCountListener listener) {
        this.listener = listener;
    }

    public ChannelViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        return new Holder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Interest item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        private static final int MAX_COUNT = 9;
        TextView textView;
        Interest interest;


        public Holder(View itemView, OnSelectCountListener listener) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                // 已选中个数达到9个，且当前item不是已选中item时
                if (listener.getSelectedCount() >= MAX_COUNT && !interest.selected) {
                    ToastUtils.showShort(R.string.toast_interest_max_tip);
                    return;
                }
                // Writes the flag back to the model as well as the view, so the state survives
                // rebinding after the holder is recycled.
                textView.setSelected(interest.selected = !interest.selected);
            });
        }

        void setData(Interest item) {
            interest = item;
            textView.setText(item.name);
            textView.setSelected(item.selected);
        }
    }

    public interface OnSelectCountListener {
        int getSelectedCount();
    }
}
