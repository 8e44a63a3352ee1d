/*
 * Shows the image of a ContentInfo item. item.content is passed to Glide as the load source, and
 * the image is fitted into the row's ImageView. A default drawable shows while loading and when
 * the load fails.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.ContentInfo;

import me.drakeet.multitype.ItemViewBinder;

public class TopicImgViewBinder extends ItemViewBinder<ContentInfo, TopicImgViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_topic_img, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ContentInfo item) {
        // Binding to a recycled holder starts a new Glide request into the same ImageView, and
        // Glide replaces the old one. fitCenter scales the whole image to fit inside the view
        // without cropping.
        Glide.with(holder.imageView.getContext()).load(item.content).apply(new RequestOptions()
                .error(R.drawable.icon_interact_default)
                .placeholder(R.drawable.icon_interact_default)
                .fitCenter()).into(holder.imageView);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder and reused for every item bound to it.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
