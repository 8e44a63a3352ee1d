/*
 * Renders Label items as selectable interest chips, with a limit on how many may be selected. The
 * constructor decides the mode. With an OnSelectCountListener, a tap toggles the Label's selected
 * flag, but adding a selection is refused with a toast once the count reported by the caller
 * reaches the limit. With an OnItemClickListener, a tap is only reported. Settings are copied into
 * each holder when it is created, and each holder keeps the Label last bound so its click handler
 * can act on it.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.miviro.base.utils.ToastUtils;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class InterestLabelViewBinder extends ItemViewBinder<Label, InterestLabelViewBinder.Holder> {

    /**
     * Default selection limit used by the constructor that takes only a select-count listener.
     */
    private static final int MAX_COUNT = 9;

    OnSelectCountListener listener;
    OnItemClickListener onItemClickListener;
    int maxCount;

    public InterestLabelViewBinder(OnSelectCountListener listener, int maxCount) {
        this.listener = listener;
        this.maxCount = maxCount;
    }

    public InterestLabelViewBinder(OnSelectCountListener listener) {
        this.listener = listener;
        this.maxCount = MAX_COUNT;
    }

    /**
     * Click-only mode: maxCount stays 0 and no select-count listener is set, so taps never toggle
     * selection.
     */
    public InterestLabelViewBinder(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public InterestLabelViewBinder() {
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
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Label item) {
        holder.setData(item);
    }

    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    public interface OnItemClickListener {
        void item(int position, Label interest);
    }

    static class Holder extends RecyclerView.ViewHolder {
        int maxCount = 0;
        TextView textView;
        Label label;
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;

        public Holder(View itemView) {
            super(itemView);
            Holder holder = this;
            textView = (TextView) itemView;
            textView.setOnClickListener(v -> {
                if (holder.onSelectCountListener != null) {
                    // Deselecting is always allowed, while selecting needs the count to be below
                    // the limit. Example: with maxCount 9 and 9 already selected, tapping an
                    // unselected label shows the toast, and tapping a selected one unselects it.
                    // The count comes from the listener, so it must reflect the current
                    // selections.
                    if (holder.onSelectCountListener.getSelectedCount() < holder.maxCount || holder.label.selected) {
                        // Flips the model flag and the view's selected state in one expression, so
                        // the two cannot drift apart.
                        holder.textView.setSelected(holder.label.selected = !holder.label.selected);
                    } else {
                        // The tip string is a MessageFormat pattern, filled with maxCount as its
                        // first argument.
                        ToastUtils.showShort(MessageFormat.format(itemView.getResources().getString(R.string.msg_format_interest_max_tip), holder.maxCount));
                    }
                }
                // Runs after any toggle, so the listener sees the updated selected flag.
                if (holder.onItemClickListener != null) {
                    holder.onItemClickListener.item(holder.getAdapterPosition(), holder.label);
                }
            });
        }

        void setData(Label item) {
            label = item;
            textView.setText(item.name);
            // Restores the view's selected state from the model on every bind, because recycled
            // views keep their previous state.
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
