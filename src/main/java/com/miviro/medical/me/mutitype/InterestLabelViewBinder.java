package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Draws each Label as a selectable interest tag in a multitype list and caps how many can be
 * selected. Given an OnSelectCountListener, a tap flips the label's selected flag and the view's
 * selected state. The exception is when the caller-reported count has already reached maxCount and
 * this label is unselected; then a toast shows the limit instead. An OnItemClickListener, if
 * present, is told about every tap afterwards, including taps refused by the limit. Listeners and
 * maxCount are copied into each holder when it is created, so later changes on the binder reach
 * only new holders.
 */
public class InterestLabelViewBinder extends ItemViewBinder<Label, InterestLabelViewBinder.Holder> {
    /**
     * The limit used by the constructor that takes only a count listener.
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
     * With only an item listener, maxCount stays 0, but no limit is checked because the count
     * listener is null, so every tap just reaches the listener.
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
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Label content) {
        holder.setData(content);
    }


    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        Label label;
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;
        int maxCount=0;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(v -> {
                if (null != onSelectCountListener) {
                    // Deselecting is always allowed. For example, with maxCount 9 and 9 selected,
                    // tapping a selected label turns it off, while tapping an unselected one only
                    // shows the toast. The count is whatever the caller returns, so it has to
                    // reflect toggles made here.
                    if (onSelectCountListener.getSelectedCount() >= maxCount
                            && !label.selected) {
                        ToastUtils.showShort(MessageFormat
                                .format(itemView.getResources().getString(R.string.msg_format_interest_max_tip)
                                        , maxCount));
                    } else {
                        // The assignment flips the model flag and its result sets the view, so
                        // label.selected and the view's selected state stay equal.
                        textView.setSelected((label.selected = !label.selected));
                    }
                }
                // Runs after the selection step, so the listener sees the label's updated flag. It
                // also runs when the limit refused the change.
                if (null != onItemClickListener) {
                    onItemClickListener.item(getAdapterPosition(), label);
                }
            });

        }

        void setData(Label label) {
            this.label = label;
            textView.setText(label.name);
            // Restores the selected state from the model on every bind, so a recycled view does
            // not show the previous label's state.
            textView.setSelected(label.selected);
        }

        void setOnSelectCountListener(OnSelectCountListener listener) {
            onSelectCountListener = listener;
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
        }

        void setMaxCount(int count) {
            maxCount = count;
        }
    }
    /**
     * Must return how many labels are currently selected; each tap compares it with maxCount.
     */
    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    public interface OnItemClickListener {
        void item(int position,Label interest);
    }
}
