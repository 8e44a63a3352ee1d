/*
 * Shows the image of a ContentInfo whose content field holds the image source, loaded by Glide
 * into the row's ImageView.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.ContentInfo;

import me.drakeet.multitype.ItemViewBinder;

public class TopicImgViewBinder extends ItemViewBinder<ContentInfo, TopicImgViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_topic_img, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ContentInfo item) {
        // Glide is scoped to the view's context. The same default icon is the placeholder while
        // loading and the error image if loading fails. fitCenter scales the picture to fit inside
        // the view without cropping.
        Glide.with(holder.imageView.getContext()).load(item.content)
                .apply(new RequestOptions().error(R.drawable.icon_interact_default).placeholder(R.drawable.icon_interact_default).fitCenter()).into(holder.imageView);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
