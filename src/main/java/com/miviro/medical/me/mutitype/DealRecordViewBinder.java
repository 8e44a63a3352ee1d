/*
 * Shows one record of the transaction table in a RecyclerView driven by the MultiType adapter.
 * onCreateViewHolder inflates the row layout once per holder, and onBindViewHolder hands each
 * RecordInfo to Holder.setData, which writes the columns and the background. Holders are recycled,
 * so setData sets all six columns and the background on every bind, and no value of an earlier row
 * stays behind.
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
import com.miviro.medical.me.mutitype.mode.RecordInfo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A row of the transaction table; the head row (isHead) holds the column titles and is drawn on
 * the grey background.
 */
public class DealRecordViewBinder extends ItemViewBinder<RecordInfo, DealRecordViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params of the root are resolved.
        return new Holder(inflater.inflate(R.layout.item_deal_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RecordInfo item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.typeTv)
        TextView typeTv;
        @BindView(R.id.sourceTv)
        TextView sourceTv;
        @BindView(R.id.accountTv)
        TextView accountTv;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.creditsTv)
        TextView creditsTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(RecordInfo item) {
            // Both branches set a background, so a recycled head row loses its grey when it is
            // rebound to an ordinary record.
            itemView.setBackgroundResource(item.isHead ? R.color.grayBg : R.color.transparent);
            timeTv.setText(item.getTime());
            typeTv.setText(item.orderType);
            sourceTv.setText(item.consumerSource);
            accountTv.setText(item.consumerAccount);
            priceTv.setText(item.actualPrice);
            creditsTv.setText(item.credits);
        }
    }
}
