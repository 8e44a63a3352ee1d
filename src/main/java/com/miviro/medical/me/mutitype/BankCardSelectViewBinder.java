/*
 * Turns each BankCard into an item_bank_card row whose text shows a check icon at its right side
 * when the card's selected flag is set. The holder gets numberTv through ButterKnife and forwards
 * row taps to the listener passed to the constructor, as the row's adapter position.
 * onBindViewHolder only hands the item to setData, so a change to selected appears only after the
 * adapter rebinds that row.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.BankCard;
import com.miviro.medical.widget.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A bank card to pick; the selected one shows the check mark. Keeping a single selection is the
 * listener's job.
 */
public class BankCardSelectViewBinder extends ItemViewBinder<BankCard, BankCardSelectViewBinder.Holder> {

    /**
     * May be null; the holder then ignores taps.
     */
    private OnItemClickListener listener;

    public BankCardSelectViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_bank_card, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BankCard item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.numberTv)
        TextView numberTv;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read when the tap happens, so it follows the row's current place in
            // the adapter after inserts or removals.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.item(getAdapterPosition());
                }
            });
        }

        /**
         * The icon goes in the right slot of the left, top, right, bottom drawables and keeps its
         * intrinsic size.
         */
        void setData(BankCard item) {
            // Drawable 0 clears the check of a recycled row.
            numberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.selected ? R.drawable.icon_filter_choose : 0, 0);
        }
    }
}
