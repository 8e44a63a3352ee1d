/*
 * Shows a chat message in a list. The binder inflates item_chat_left and passes each LeftChat's
 * avatar URL and text to Holder.bind. Holder.bind takes the two strings rather than a LeftChat,
 * which lets the right-side chat binder reuse the same holder with its own layout.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.LeftChat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A chat message on the left side: the sender's avatar and the text bubble.
 */
public class LeftChatViewBinder extends ItemViewBinder<LeftChat, LeftChatViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_chat_left, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull LeftChat item) {
        holder.bind(item.headUrl, item.content);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(String headUrl, String content) {
            contentTv.setText(content);
            // Glide ties the request to the row's context and to avatarIv, so a load into a
            // recycled view replaces its earlier request; a null or failing URL shows the default
            // avatar.
            Glide.with(itemView.getContext()).load(headUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_avatar_default)
                            .error(R.drawable.icon_avatar_default))
                    .into(avatarIv);
        }
    }
}
