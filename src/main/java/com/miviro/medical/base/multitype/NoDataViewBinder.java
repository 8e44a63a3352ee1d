/*
 * Binds a ViewStatus to a fixed empty-state row inflated from item_no_data. None of the item's
 * fields are read, so its message and status do not change what is shown.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.ViewStatus;

import me.drakeet.multitype.ItemViewBinder;

public class NoDataViewBinder extends ItemViewBinder<ViewStatus, NoDataViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_no_data, parent, false));
    }

    /**
     * Nothing is bound because the layout is static.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ViewStatus item) {
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
