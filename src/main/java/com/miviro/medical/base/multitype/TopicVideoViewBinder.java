/*
 * Shows a ContentInfo as an inline video player. content is the video source for a JzvdStd view,
 * and cover is loaded by Glide as its thumbnail.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.ContentInfo;
import com.miviro.medical.utils.mediaplaer.JZExoPlayer;

import me.drakeet.multitype.ItemViewBinder;

public class TopicVideoViewBinder extends ItemViewBinder<ContentInfo, TopicVideoViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_topic_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ContentInfo item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        JzvdStd videoView;
        ContentInfo contentInfo;

        public Holder(View itemView) {
            super(itemView);
            videoView = (JzvdStd) itemView;
            // This sets the player backend globally for all Jzvd views, and it runs again on every
            // holder creation.
            Jzvd.setMediaInterface(new JZExoPlayer());
        }


        void setData(ContentInfo data) {
            contentInfo = data;
            // The title is left empty and the player is set up in normal, non-fullscreen window
            // mode. setUp runs on each bind, so a recycled player gets the new source.
            videoView.setUp(contentInfo.content, "", Jzvd.SCREEN_WINDOW_NORMAL);
            // The cover goes into the player's own thumbnail view, which is shown before playback
            // starts.
            Glide.with(itemView.getContext()).load(contentInfo.cover).into(videoView.thumbImageView);
        }
    }
}
