/*
 * Renders a three-column table of LevelInfo rows. Whether a row is the head is decided at bind
 * time from the holder's position in the adapter, not from the item: position 0 is the head.
 * setData then gives that row the grey background and bold type, and gives every other row plain
 * styling.
 */
package com.miviro.medical.me.mutitype;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.LevelInfo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A row of a three-column rule table; the first row holds the column titles and is drawn as the
 * table head.
 */
public class LevelInfoViewBinder extends ItemViewBinder<LevelInfo, LevelInfoViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_level_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull LevelInfo item) {
        // The head depends on position, so a row that moves away from position 0 keeps its head
        // styling until it is bound again.
        holder.setData(item, getPosition(holder) == 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.levelTv)
        TextView levelTv;
        @BindView(R.id.levelUpTv)
        TextView levelUpTv;
        @BindView(R.id.rightsTv)
        TextView rightsTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(LevelInfo item, boolean head) {
            levelTv.setText(item.level);
            levelUpTv.setText(item.levelUpDesc);
            rightsTv.setText(item.rights);
            itemView.setBackgroundResource(head ? R.color.grayBg : R.color.transparent);
            // Every bind sets both the background and the typeface, so a recycled head row turns
            // plain when it is reused for a later row.
            Typeface typeface = head ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            levelTv.setTypeface(typeface);
            levelUpTv.setTypeface(typeface);
            rightsTv.setTypeface(typeface);
        }
    }
}
