/*
 * Draws each Label as a tag in a multitype list and shows a clear icon at the end while the label
 * is both editable and in edit mode. Taps report the adapter position and the bound Label to the
 * optional item listener passed to the constructor. The binder copies its listener fields and
 * maxCount into each holder only when that holder is created. Changing them on the binder
 * afterwards therefore affects only holders created later, not rows already on screen.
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

public class ChannlViewBinder extends ItemViewBinder<Label, ChannlViewBinder.Holder> {
    private static final int MAX_COUNT = 9;

    OnSelectCountListener listener;
    OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, because neither constructor sets it.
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
        Label channel;
        OnSelectCountListener onSelectCountListener;
        OnItemClickListener onItemClickListener;
        int maxCount = 0;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            // channel is read at tap time, so the listener gets the label this recycled view is
            // currently bound to. Without a listener, taps do nothing.
            textView.setOnClickListener(v -> {
                if (null != onItemClickListener) {
                    onItemClickListener.item(getAdapterPosition(), channel);
                }
            });

        }

        void setData(Label channel) {
            this.channel = channel;
            textView.setText(channel.name);
            // Both flags must be true. An editable label outside edit mode, or a non-editable
            // label in edit mode, gets no icon. The else branch clears an icon left over from a
            // recycled row.
            if (channel.editable && channel.onEdit) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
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


    public interface OnSelectCountListener {
        int getSelectedCount();
    }

    /**
     * The position comes from getAdapterPosition and is RecyclerView.NO_POSITION (-1) if the item
     * left the adapter before the tap was handled.
     */
    public interface OnItemClickListener {
        void item(int position, Label channel);
    }
}
