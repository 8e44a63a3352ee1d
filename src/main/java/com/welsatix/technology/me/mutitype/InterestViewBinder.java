/*
 * Renders Interest items as selectable chips with a cap on the number selected. With an
 * OnSelectCountListener, a tap toggles the Interest's selected flag. Once the caller-reported
 * count reaches the limit, a new selection is refused and a toast shows instead. With an
 * OnItemClickListener, the tap is passed on with the position and the bound Interest. The binder
 * copies its listeners and limit into each new holder, and the holder remembers the item from its
 * last bind for the click handler.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.mode.Interest;
import com.miviro.base.utils.ToastUtils;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class InterestViewBinder extends ItemViewBinder<Interest, InterestViewBinder.Holder> {

    /**
     * Default cap applied when only a select-count listener is given.
     */
    private static final int MAX_COUNT = 9;

    OnSelectCountListener listener;
    OnItemClickListener onItemClickListener;
    int maxCount;

    public InterestViewBinder(OnSelectCountListener listener, int maxCount) {
        this.listener = listener;
        this.maxCount = maxCount;
    }

    public InterestViewBinder(OnSelectCountListener listener) {
        this.listener = listener;
        this.maxCount = MAX_COUNT;
    }

    /**
     * With only this listener, maxCount is 0 and there is no count listener, so taps are reported
     * but never change selection.
     */
    public InterestViewBinder(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public InterestViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        Holder holder = new Holder(view);
        holder.setOnSelectCountListener(listener);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setMaxCount(maxCount);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Interest item) {
        holder.setData(item);
    }

    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    public interface OnItemClickListener {
        void item(int position, Interest interest);
    }

    static class Holder extends RecyclerView.ViewHolder {
        int maxCount = 0;
        TextView textView;
        Interest interest;
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;

        public Holder(View itemView) {
            super(itemView);
            Holder holder = this;
            textView = (TextView) itemView;
            textView.setOnClickListener(v -> {
                if (holder.onSelectCountListener != null) {
                    // Unselecting always passes, while selecting needs room under the cap.
                    // Example: maxCount 3 and count 3 means tapping an unselected item toasts,
                    // while tapping a selected item drops the count source to 2 once the caller
                    // updates it.
                    if (holder.onSelectCountListener.getSelectedCount() < holder.maxCount || holder.interest.selected) {
                        // The assignment's value feeds setSelected, so the model and the view flip
                        // together.
                        holder.textView.setSelected(holder.interest.selected = !holder.interest.selected);
                    } else {
                        // maxCount is substituted into the string resource as the first
                        // MessageFormat argument.
                        ToastUtils.showShort(MessageFormat.format(itemView.getResources().getString(R.string.msg_format_interest_max_tip), holder.maxCount));
                    }
                }
                // Called after the toggle step, so the reported Interest already carries its new
                // selected value.
                if (holder.onItemClickListener != null) {
                    holder.onItemClickListener.item(holder.getAdapterPosition(), holder.interest);
                }
            });
        }

        void setData(Interest item) {
            interest = item;
            textView.setText(item.name);
            // Set on every bind so a reused view does not show the selection of the previous item.
            textView.setSelected(item.selected);
        }

        void setOnSelectCountListener(OnSelectCountListener listener) {
            this.onSelectCountListener = listener;
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        void setMaxCount(int count) {
            this.maxCount = count;
        }
    }
}
