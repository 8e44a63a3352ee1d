/*
 * Renders Label items as selectable text chips in a MultiType RecyclerView list. The binder keeps
 * the listeners and limit given to its constructor and hands them to each Holder when the holder
 * is created. Binding copies the label's name and selected flag onto the TextView. Taps go out
 * through OnItemClickListener with the adapter position and the Label currently bound, so any
 * change to selection is made by the caller, not here.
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

import me.drakeet.multitype.ItemViewBinder;

public class LabelSearchViewBinder extends ItemViewBinder<Label, LabelSearchViewBinder.Holder> {

    /**
     * Limit used when only a count listener is given.
     */
    private static final int MAX_COUNT = 9;
    LabelSearchViewBinder.OnItemClickListener onItemClickListener;
    LabelSearchViewBinder.OnSelectCountListener listener;
    /**
     * Stays 0 when the binder is built with the click-listener or no-argument constructor, since
     * neither sets it.
     */
    int maxCount;

    public LabelSearchViewBinder(LabelSearchViewBinder.OnSelectCountListener listener, int maxCount) {
        this.listener = listener;
        this.maxCount = maxCount;
    }

    public LabelSearchViewBinder(LabelSearchViewBinder.OnSelectCountListener listener) {
        this.listener = listener;
        this.maxCount = MAX_COUNT;
    }

    /**
     * Only this constructor sets onItemClickListener, so taps are reported only by binders built
     * through it.
     */
    public LabelSearchViewBinder(LabelSearchViewBinder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LabelSearchViewBinder() {
    }

    @NonNull
    @Override
    protected LabelSearchViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Holder casts the inflated root to TextView, so item_interest must have a TextView as its
        // root element.
        View root = inflater.inflate(R.layout.item_interest, parent, false);
        LabelSearchViewBinder.Holder holder = new LabelSearchViewBinder.Holder(root);
        // Listeners and limit are copied into each holder once, at creation; later changes to the
        // binder's fields do not reach holders that already exist.
        holder.setOnSelectCountListener(listener);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setMaxCount(maxCount);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull LabelSearchViewBinder.Holder holder, @NonNull Label interest) {
        holder.setData(interest);
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView textView;

        LabelSearchViewBinder.OnSelectCountListener onSelectCountListener;
        LabelSearchViewBinder.OnItemClickListener onItemClickListener;
        /**
         * Label from the latest setData; the click handler reads it at tap time, so the callback
         * gets the item the recycled view shows now.
         */
        Label interest;
        int maxCount = 0;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;

            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the adapter has
            // pending changes, so the listener may receive -1.
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.item(getAdapterPosition(), interest);
                }
            });
        }

        void setData(Label data) {
            interest = data;
            textView.setText(interest.name);
            // Setting the selected state on every bind resets recycled views, so a view reused
            // from a selected row does not stay selected.
            textView.setSelected(interest.selected);
        }

        void setOnSelectCountListener(LabelSearchViewBinder.OnSelectCountListener listener) {
            onSelectCountListener = listener;
        }

        void setOnItemClickListener(LabelSearchViewBinder.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    public interface OnItemClickListener {
        void item(int position, Label label);
    }
}
