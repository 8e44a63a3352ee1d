/*
 * Shows the recharge choices, each a Recharge with its points and a selected flag. The binder
 * keeps one click listener and the exchange ratio for all rows: each holder gets the listener when
 * it is created, and every bind passes the ratio to Holder.setData, which computes the price from
 * it. A click reports only the row's adapter position and changes nothing itself, so the selected
 * look changes only after the items are bound again.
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
import com.miviro.medical.me.mutitype.mode.Recharge;
import com.miviro.medical.widget.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A recharge option: the points and their price at the exchange ratio (points per yuan). The
 * selected option is drawn selected; keeping one selected is the listener's job.
 */
public class IntegralRechargeViewBinder extends ItemViewBinder<Recharge, IntegralRechargeViewBinder.Holder> {

    private OnItemClickListener listener;
    /**
     * Points per unit of price. A value of 0 is allowed and shows a price of 0 instead of dividing
     * by zero.
     */
    private int ratio;

    public IntegralRechargeViewBinder(OnItemClickListener listener, int ratio) {
        this.listener = listener;
        this.ratio = ratio;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_integral_recharge, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Recharge item) {
        holder.setData(item, ratio);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.integralTv)
        TextView integralTv;
        @BindView(R.id.priceTv)
        TextView priceTv;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // moves of the row; while a layout pass is pending it can be
                    // RecyclerView.NO_POSITION.
                    listener.item(getAdapterPosition());
                }
            });
        }

        /**
         * Example: 1000 points at ratio 100 show a price of 10, and 150 points at ratio 100 show
         * 1, because integer division drops the remainder.
         */
        void setData(Recharge item, int ratio) {
            integralTv.setText(itemView.getResources().getString(R.string.recharge_format_integral, item.integrals));
            // The same integer division the recharge request uses, so the price shown is the price
            // paid.
            priceTv.setText(itemView.getResources().getString(R.string.recharge_format_price,
                    ratio == 0 ? 0 : item.integrals / ratio));
            // The row and both texts get the same selected state, so selector drawables and
            // colours in the layout switch together; false on a recycled row clears an earlier
            // selection.
            itemView.setSelected(item.select);
            integralTv.setSelected(item.select);
            priceTv.setSelected(item.select);
        }
    }
}
