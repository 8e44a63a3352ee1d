/*
 * Each row's root view from item_title is the TextView itself, so the holder casts itemView rather
 * than finding a child. Binding sets the text and resolves the four padding dimen ids to pixels
 * every time. A recycled row therefore never keeps the previous item's padding.
 */
package com.miviro.medical.base.multitype;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.Title;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Section title row; the paddings come from the Title's dimen ids.
 */
public class TitleViewBinder extends ItemViewBinder<Title, TitleViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Title item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            // Casting throws ClassCastException if item_title's root becomes anything other than a
            // TextView.
            textView = (TextView) itemView;
        }

        void setData(Title item) {
            textView.setText(item.title);
            Resources res = itemView.getResources();
            textView.setPadding(size(res, item.leftPadding), size(res, item.topPadding),
                    size(res, item.rightPadding), size(res, item.bottomPadding));
        }

        /**
         * A dimen id of 0 means no padding on that side.
         */
        private int size(Resources res, int dimen) {
            // getDimensionPixelSize rounds to whole pixels; e.g. 8dp at density 2.0 gives 16.
            return dimen == 0 ? 0 : res.getDimensionPixelSize(dimen);
        }
    }
}
