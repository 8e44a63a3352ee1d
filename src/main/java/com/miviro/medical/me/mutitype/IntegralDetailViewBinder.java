/*
 * Lists the entries of the points history, one row per Integral. The binder inflates
 * item_integral_detail once per holder and passes every bound item to Holder.setData, which fills
 * the source, time and points columns. No click handling is attached, so the rows only display
 * data.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.Integral;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One change of the points balance: where it came from, when, and the points.
 */
public class IntegralDetailViewBinder extends ItemViewBinder<Integral, IntegralDetailViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_integral_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Integral item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.sourceTv)
        TextView sourceTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.creditsTv)
        TextView creditsTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on each bind and sets every text, so a recycled holder keeps nothing from its
         * previous item. TextUtils.isEmpty treats null and "" alike, so either one makes the order
         * type show as the source.
         */
        void setData(Integral item) {
            // The source is named by consumerSource, or by the order type when that is empty.
            sourceTv.setText(TextUtils.isEmpty(item.consumerSource) ? item.orderType : item.consumerSource);
            timeTv.setText(item.getTime());
            creditsTv.setText(item.credits);
        }
    }
}
