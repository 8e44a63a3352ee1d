/*
 * Renders search-result topics in a multitype RecyclerView list. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder passes each Topic to its Holder, which fills the texts and the
 * avatar. The Holder keeps the last topic bound to it. Its one click listener, set in the
 * constructor, reads that field when clicked, so a recycled row opens the topic it currently
 * shows.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.Topic;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A topic found by a search, as text only: title, plain content, author and counts. A tap opens the
 * topic.
 */
public class TopicSearchResultViewBinder extends ItemViewBinder<Topic, TopicSearchResultViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false the RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        return new Holder(inflater.inflate(R.layout.item_topic_search_result, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Topic item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.readTv)
        TextView readTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        /**
         * Set by setData and read by the click listener. It stays null until the first bind.
         */
        Topic item;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The topic id is read when the row is clicked, not when the holder is built.
            // "current_user" is always sent as an empty string.
            itemView.setOnClickListener(v -> ARouter.getInstance()
                    .build(RouteUtils.createFragment("/interact/topic/detail").build())
                    .withString("data", item.id)
                    .withString("current_user", "")
                    .navigation(itemView.getContext()));
        }

        void setData(Topic item) {
            this.item = item;
            titleTv.setText(item.topicTitle);
            contentTv.setText(item.getPureContent());
            // The topic loads its own avatar into the view, so the image logic lives with Topic.
            item.setAvatar(avatarIv);
            nameTv.setText(item.getPublishName());
            // String.valueOf turns the counts into text. A number passed straight to setText would
            // be taken as a string resource id.
            readTv.setText(String.valueOf(item.readTime));
            commentTv.setText(String.valueOf(item.commentTime));
        }
    }
}
