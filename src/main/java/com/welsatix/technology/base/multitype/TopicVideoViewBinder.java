/*
 * Shows a ContentInfo item as an inline video player. The first holder created switches Jzvd to
 * the ExoPlayer-based media engine for the whole process. Each bind points the player at
 * item.content and loads item.cover into its thumbnail with Glide.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.ContentInfo;
import com.welsatix.technology.utils.mediaplaer.JZExoPlayer;

import me.drakeet.multitype.ItemViewBinder;

public class TopicVideoViewBinder extends ItemViewBinder<ContentInfo,
        TopicVideoViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_topic_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ContentInfo item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Static, so it is shared by every holder of every TopicVideoViewBinder; it stays true for
         * the life of the process once set.
         */
        private static boolean mediaInterfaceSet;
        JzvdStd videoView;
        ContentInfo contentInfo;

        public Holder(View itemView) {
            super(itemView);
            videoView = (JzvdStd) itemView;
            // setMediaInterface is static in Jzvd and affects all players, so the engine is set
            // only once.
            if (!mediaInterfaceSet) {
                Jzvd.setMediaInterface(new JZExoPlayer());
                mediaInterfaceSet = true;
            }
        }

        void setData(ContentInfo contentInfo) {
            this.contentInfo = contentInfo;
            // item.content is used as the video URL, and an empty string and 0 fill the remaining
            // setUp arguments. setUp runs on every bind so a recycled player switches to the new
            // video.
            videoView.setUp(contentInfo.content, "", 0);
            // The cover is loaded into the player's own thumbnail view, shown before playback
            // starts.
            Glide.with(itemView.getContext()).load(contentInfo.cover).into(videoView
                    .thumbImageView);
        }
    }
}
