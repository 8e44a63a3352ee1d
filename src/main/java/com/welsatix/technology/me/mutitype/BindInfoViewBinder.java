/*
 * Renders BindInfo items in a multitype RecyclerView list as single PureRowTextView rows. Each row
 * shows a label, a value or hint, and an optional arrow. The binder inflates one row per holder
 * and hands the holder the optional click listener. On each bind the holder stores the item, so
 * its click handler can read it later. A click reaches the listener, with the adapter position,
 * only for rows whose item shows the arrow.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.mode.BindInfo;
import com.welsatix.technology.widget.OnItemClickListener;
import com.welsatix.technology.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class BindInfoViewBinder extends ItemViewBinder<BindInfo, BindInfoViewBinder.Holder> {
    /**
     * Optional: it stays null with the no-argument constructor, and then rows ignore clicks.
     */
    private OnItemClickListener listener;

    public BindInfoViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BindInfoViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_bind_info, parent, false);
        return new Holder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BindInfo item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        PureRowTextView textView;
        BindInfo bindInfo;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Holder holder = this;
            textView = (PureRowTextView) itemView;
            itemView.setOnClickListener(v -> {
                // Reads the item stored by the latest setData call, so a rebind changes whether a
                // click fires. If the listener is null or showArrow is false, nothing happens.
                if (!(listener == null || !holder.bindInfo.showArrow)) {
                    listener.item(holder.getAdapterPosition());
                }
            });
        }

        void setData(BindInfo item) {
            bindInfo = item;
            // The arrow drawable goes only on the right side. Resource id 0 clears it, so a
            // recycled row loses an arrow left from an earlier item.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.showArrow ? R.drawable.icon_enter : 0, 0);
            textView.setPureText(item.itemName);
            textView.setPureTextColor(getContentColor(item));
            textView.setText(getContent(item));
        }

        /**
         * Falls back from content to hint to an empty string. TextUtils.isEmpty treats null and ""
         * alike, so content null with hint "Set" displays "Set".
         */
        private String getContent(BindInfo item) {
            if (!TextUtils.isEmpty(item.content)) {
                return item.content;
            } else if (!TextUtils.isEmpty(item.hint)) {
                return item.hint;
            }
            return "";
        }

        /**
         * Returns a color resource id, not a resolved color value. It picks the title color when
         * content is present and the hint color otherwise, which matches the choice made in
         * getContent.
         */
        private int getContentColor(BindInfo item) {
            if (!TextUtils.isEmpty(item.content)) {
                return R.color.title;
            } else {
                return R.color.hint;
            }
        }
    }
}
