/*
 * Shows a ViewStatus item as the fixed item_no_data layout. The item's fields are never read, so
 * every no-data row looks the same.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.ViewStatus;

import me.drakeet.multitype.ItemViewBinder;

public class NoDataViewBinder extends ItemViewBinder<ViewStatus, NoDataViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_no_data, parent, false));
    }

    /**
     * Left empty because the inflated layout is static, so nothing needs resetting when a holder
     * is recycled.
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
