package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.MaterialType;
import com.miviro.medical.widget.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A proof-material type to pick; the selected one shows the check mark. Keeping a single selection
 * is the listener's job.
 */
public class MaterialSelectViewBinder extends ItemViewBinder<MaterialType, MaterialSelectViewBinder.Holder> {

    private OnItemClickListener listener;

    public MaterialSelectViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_material_select, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MaterialType item) {
        // The text and the check are both rewritten on every bind because holders are reused
        // across items.
        holder.textView.setText(item.name);
        // Drawable 0 clears the check of a recycled row.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.selected ? R.drawable.icon_filter_choose : 0, 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * There is no ButterKnife here. The root view of item_material_select must itself be a
         * TextView, or the cast throws when the holder is created.
         */
        TextView textView;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = (TextView) itemView;
            // The position is read at tap time and may be NO_POSITION (-1) during removal.
            // Clearing the other selections is left to the listener.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.item(getAdapterPosition());
                }
            });
        }
    }
}
