/*
 * Draws Blank items as spacer rows. Each row is a bare View built in code, not inflated, then
 * sized to the full parent width and the item's height, and given the item's background.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.base.multitype.mode.Blank;

import me.drakeet.multitype.ItemViewBinder;

public class BlankViewBinder extends ItemViewBinder<Blank, BlankViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View view = new View(parent.getContext());
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Blank item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        void setData(Blank item) {
            // item.height is a dimension resource id, converted to pixels here. New params are set
            // on every bind because a recycled holder may have held a Blank of a different height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, itemView.getResources().getDimensionPixelSize(item.height));
            itemView.setLayoutParams(layoutParams);
            // item.color is passed as a resource id, so it must name a drawable or color resource,
            // not an ARGB value.
            itemView.setBackgroundResource(item.color);
        }
    }
}
