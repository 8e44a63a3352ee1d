/*
 * Draws each BindInfo as a single PureRowTextView row in a multitype list, showing the item name,
 * a value or a fallback hint, and an end arrow when the row is actionable. The binder hands its
 * optional click listener to every holder it creates. Each holder keeps the BindInfo it was last
 * bound to, so the click handler can check showArrow and report the adapter position. Rows shown
 * without an arrow ignore taps.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.BindInfo;
import com.miviro.medical.widget.OnItemClickListener;
import com.miviro.medical.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class BindInfoViewBinder extends ItemViewBinder<BindInfo, BindInfoViewBinder.Holder> {

    private OnItemClickListener listener;

    public BindInfoViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With this constructor the listener stays null, so no row reacts to taps.
     */
    public BindInfoViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_bind_info, parent, false);
        Holder holder = new Holder(view, listener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BindInfo content) {
        holder.setData(content);
    }


    static class Holder extends RecyclerView.ViewHolder {
        PureRowTextView textView;
        BindInfo bindInfo;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = (PureRowTextView) itemView;
            itemView.setOnClickListener(v -> {
                // A tap is forwarded only when a listener exists and the bound row shows its
                // arrow. bindInfo is read at tap time, so it reflects the row's most recent bind.
                if (null != listener && bindInfo.showArrow) {
                    listener.item(getAdapterPosition());
                }
            });
        }

        void setData(BindInfo content) {
            bindInfo = content;
            // Passing 0 for the end drawable removes it, so a recycled row that had an arrow loses
            // it when rebound to an item without one.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, content.showArrow ? R.drawable.icon_enter : 0, 0);
            textView.setPureText(getContent(content));
            textView.setPureTextColor(getContentColor(content));
            textView.setText(content.itemName);
        }

        /**
         * Falls back from content to hint to empty text. For example, a null content with the hint
         * "tap to bind" shows "tap to bind".
         */
        private String getContent(BindInfo content) {
            if (!TextUtils.isEmpty(content.content)) {
                return content.content;
            } else {
                if (!TextUtils.isEmpty(content.hint)) {
                    return content.hint;
                }
                return "";
            }
        }

        /**
         * Uses the title colour only when a real value is shown; a hint or empty text gets the
         * hint colour, matching the choice made in getContent.
         */
        private int getContentColor(BindInfo content) {
            if (!TextUtils.isEmpty(content.content)) {
                return R.color.title;
            } else {
                return R.color.hint;
            }
        }
    }
}
