package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.BankCard;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A bank card of the card list; the card carries no details yet, so the row shows the card
 * placeholder text.
 */
public class BankCardViewBinder extends ItemViewBinder<BankCard, BankCardViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_bank_card, parent, false));
    }

    /**
     * Nothing is bound, so every row shows the same layout and a reused row needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BankCard item) {
    }

    /**
     * Holds no view fields, since nothing is ever set on the row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
