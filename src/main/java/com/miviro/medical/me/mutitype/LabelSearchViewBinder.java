/*
 * Shows each Label as a selectable text chip inflated from item_interest and forwards taps to an
 * optional click listener. The constructor used decides which listener and max count each holder
 * gets. Those values are handed to every holder once, in onCreateViewHolder. onBindViewHolder then
 * only swaps the bound Label. A tap reports the holder's adapter position together with the label
 * bound most recently.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;

import me.drakeet.multitype.ItemViewBinder;

public class LabelSearchViewBinder extends ItemViewBinder<Label, LabelSearchViewBinder.Holder> {


    /**
     * Cap used by the constructor that takes only a select-count listener.
     */
    private static final int MAX_COUNT = 9;
    OnSelectCountListener listener;
    OnItemClickListener onItemClickListener;
    int maxCount;

    public LabelSearchViewBinder(OnSelectCountListener listener, int maxCount) {
        this.listener = listener;
        this.maxCount = maxCount;
    }

    public LabelSearchViewBinder(OnSelectCountListener listener) {
        this.listener = listener;
        this.maxCount = MAX_COUNT;
    }

    /**
     * With this constructor the select-count listener stays null and maxCount stays 0.
     */
    public LabelSearchViewBinder(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public LabelSearchViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView add the view to the parent itself.
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        Holder holder = new Holder(view);
        // Listeners and max count are set once per holder, so a recycled holder keeps them while
        // its data changes.
        holder.setOnSelectCountListener(listener);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setMaxCount(maxCount);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Label item) {
        holder.setData(item);
    }


    static class Holder extends RecyclerView.ViewHolder {
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;
        TextView textView;
        Label interest;
        int maxCount = 0;

        public Holder(View itemView) {
            super(itemView);
            // The cast requires the root of item_interest to be a TextView, or a
            // ClassCastException is thrown here.
            this.textView = (TextView) itemView;
            // The listener reads interest when the tap happens, so it reports whichever Label
            // setData bound last.
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item is no
                    // longer in the adapter.
                    onItemClickListener.item(getAdapterPosition(),interest);
                }
            });
        }

        void setData(Label item) {
            this.interest = item;
            textView.setText(item.name);
            // The selected flag drives the view's selected drawable state, so the chip looks
            // picked exactly when item.selected is true.
            textView.setSelected(item.selected);
        }

        void setOnSelectCountListener(OnSelectCountListener listener) {
            this.onSelectCountListener = listener;
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    public interface OnItemClickListener{
        void item(int position,Label label);
    }
}
