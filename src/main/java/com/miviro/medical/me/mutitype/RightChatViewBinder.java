package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.RightChat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A chat message on the right side: the same avatar and bubble as the left one's holder, mirrored
 * by its layout.
 */
public class RightChatViewBinder extends ItemViewBinder<RightChat, LeftChatViewBinder.Holder> {

    @NonNull
    @Override
    protected LeftChatViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This reuses the left chat holder. item_chat_right must carry avatarIv as an ImageView
        // and contentTv as a TextView, or the holder's binding throws when a row is created.
        return new LeftChatViewBinder.Holder(inflater.inflate(R.layout.item_chat_right, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull LeftChatViewBinder.Holder holder, @NonNull RightChat item) {
        holder.bind(item.headUrl, item.content);
    }
}
