package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.Interest;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Draws each Interest as a selectable tag in a multitype list and caps the number that can be
 * selected. With an OnSelectCountListener, a tap toggles interest.selected and the view's selected
 * state together. When the caller-reported count has already reached maxCount and this interest is
 * unselected, the tap instead shows a toast naming the limit. An optional OnItemClickListener is
 * then called for every tap, including refused ones. Listeners and maxCount are copied into each
 * holder when it is created, so changing them on the binder later affects only new holders.
 */
public class InterestViewBinder extends ItemViewBinder<Interest, InterestViewBinder.Holder> {
    /**
     * The limit used when only a count listener is passed in.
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
     * With only an item listener, maxCount stays 0, but the limit is never checked because the
     * count listener is null.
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
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Interest content) {
        holder.setData(content);
    }


    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        Interest interest;
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;
        int maxCount=0;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(v -> {
                if (null != onSelectCountListener) {
                    // Deselecting always passes this check. For example, with maxCount 9 and 9
                    // selected, tapping a selected interest clears it, while tapping an unselected
                    // one shows the toast. The count comes from the caller and must track the
                    // toggles made here.
                    if (onSelectCountListener.getSelectedCount() >= maxCount
                            && !interest.selected) {
                        ToastUtils.showShort(MessageFormat
                                .format(itemView.getResources().getString(R.string.msg_format_interest_max_tip)
                                        , maxCount));
                    } else {
                        // The flipped model flag is also what sets the view, so interest.selected
                        // and the view's state cannot drift apart.
                        textView.setSelected((interest.selected = !interest.selected));
                    }
                }
                // Called after the selection step, so the listener sees the updated flag; it also
                // fires when the limit refused the tap.
                if (null != onItemClickListener) {
                    onItemClickListener.item(getAdapterPosition(), interest);
                }
            });

        }

        void setData(Interest interest) {
            this.interest = interest;
            textView.setText(interest.name);
            // Reapplies the selected state on each bind, so a recycled view does not keep the
            // previous interest's look.
            textView.setSelected(interest.selected);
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
     * Must return the current number of selected interests; each tap compares it with maxCount.
     */
    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    public interface OnItemClickListener {
        void item(int position,Interest interest);
    }
}
