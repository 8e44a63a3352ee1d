/*
 * Binds Blank items to a plain View that serves as a spacer, with its height and background taken
 * from the item's resource ids.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.base.multitype.mode.Blank;

import me.drakeet.multitype.ItemViewBinder;

public class BlankViewBinder extends ItemViewBinder<Blank, BlankViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No layout is inflated; an empty View is enough because only its size and background
        // matter.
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
            // Width fills the parent. item.height is a dimension resource converted to whole
            // pixels, so a 10dp resource on a 3x density screen gives 30px. New params are set on
            // every bind, so recycled spacers resize.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    itemView.getResources().getDimensionPixelSize(item.height));
            itemView.setLayoutParams(params);
            itemView.setBackgroundResource(item.color);
        }
    }
}
