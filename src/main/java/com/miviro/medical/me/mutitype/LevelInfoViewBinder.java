package com.miviro.medical.me.mutitype;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        holder.setData(item, getPosition(holder) == 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView levelTv;
        TextView levelUpTv;
        TextView rightsTv;

        public Holder(View itemView) {
            super(itemView);
            levelTv = itemView.findViewById(R.id.levelTv);
            levelUpTv = itemView.findViewById(R.id.levelUpTv);
            rightsTv = itemView.findViewById(R.id.rightsTv);
        }

        void setData(LevelInfo item, boolean head) {
            levelTv.setText(item.level);
            levelUpTv.setText(item.levelUpDesc);
            rightsTv.setText(item.rights);
            itemView.setBackgroundResource(head ? R.color.grayBg : R.color.transparent);
            Typeface typeface = head ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            levelTv.setTypeface(typeface);
            levelUpTv.setTypeface(typeface);
            rightsTv.setTypeface(typeface);
        }
    }
}
