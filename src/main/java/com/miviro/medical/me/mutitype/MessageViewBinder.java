/*
 * Lists Message items. Each holder stores the item it was last bound to, and its listeners read
 * that field when a tap or long press arrives, so each action concerns the message the row shows
 * at that moment. A tap marks the item read locally, hides the unread mark and routes to the
 * message detail page with the message id. A long press hands the adapter position and the item to
 * the listener given to the binder.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.Message;
import com.miviro.medical.widget.OnItemLongClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A system notice: title, plain content, time and an unread mark. A tap opens the notice, a long
 * press goes to the listener.
 */
public class MessageViewBinder extends ItemViewBinder<Message, MessageViewBinder.Holder> {

    private OnItemLongClickListener<Message> longClickListener;

    public MessageViewBinder(OnItemLongClickListener<Message> longClickListener) {
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_message, parent, false), longClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Message item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.unreadView)
        View unreadView;
        /**
         * Set on each bind. The listeners read it when an event arrives, not when they are
         * created, because one holder shows many messages over its life.
         */
        Message item;

        public Holder(View itemView, OnItemLongClickListener<Message> longClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // Shown as read once opened; the next refresh shows what the server holds.
                item.readFlag = "1";
                unreadView.setVisibility(View.INVISIBLE);
                // The detail page is built as a fragment route and receives the message id under
                // the key "data".
                ARouter.getInstance().build(RouteUtils.createFragment("/user/message/detail").build())
                        .withString("data", item.id)
                        .navigation(itemView.getContext());
            });
            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.item(getAdapterPosition(), item);
                }
                // Returning true consumes the long press, so no plain click follows it, even when
                // no listener is set.
                return true;
            });
        }

        void setData(Message item) {
            this.item = item;
            titleTv.setText(item.title);
            contentTv.setText(item.getPureContent());
            timeTv.setText(item.getTime());
            // "1" is read; the mark shows for anything else.
            unreadView.setVisibility("1".equals(item.readFlag) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
