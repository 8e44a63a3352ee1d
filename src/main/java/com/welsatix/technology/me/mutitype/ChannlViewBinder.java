/*
 * Displays Label items as text chips for channel editing. Labels that are editable show a clear
 * icon while edit mode is on. The binder copies its click listener, select-count listener and max
 * count into every holder it creates. The holder stores the bound Label, so a tap reports the
 * adapter position together with that Label to the click listener.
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

public class ChannlViewBinder extends ItemViewBinder<Label, ChannlViewBinder.Holder> {

    private static final int MAX_COUNT = 9;

    OnSelectCountListener listener;
    OnItemClickListener onItemClickListener;
    /**
     * Selection limit passed to each holder; it is 0 unless assigned, because no constructor sets
     * it.
     */
    int maxCount;

    public ChannlViewBinder(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ChannlViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        Holder holder = new Holder(view);
        // Settings are copied when the holder is created, so later changes to the binder's fields
        // do not reach holders that already exist.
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

    /**
     * Receives the adapter position and the Label bound to the tapped row. The holder changes no
     * selection state before this call.
     */
    public interface OnItemClickListener {
        void item(int position, Label channel);
    }

    static class Holder extends RecyclerView.ViewHolder {
        int maxCount = 0;
        TextView textView;
        Label channel;
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;

        public Holder(View itemView) {
            super(itemView);
            Holder holder = this;
            textView = (TextView) itemView;
            // The listener is checked at click time; with no listener the tap does nothing.
            textView.setOnClickListener(v -> {
                if (holder.onItemClickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or a layout is pending, so receivers should handle -1.
                    holder.onItemClickListener.item(holder.getAdapterPosition(), holder.channel);
                }
            });
        }

        void setData(Label item) {
            channel = item;
            textView.setText(item.name);
            // The clear icon needs both flags to be true. Otherwise the drawables are cleared with
            // 0, so a recycled row does not keep an icon from an earlier Label.
            if (item.editable && item.onEdit) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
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
