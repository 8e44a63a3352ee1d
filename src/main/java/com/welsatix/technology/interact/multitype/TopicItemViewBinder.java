/*
 * Renders Topic entries as item_interact_image rows in a MultiType list. The binder's constructor
 * chooses the image policy, the long-click delete listener and the viewer id. onBindViewHolder
 * passes all three, with the item, into Holder.setData, which stores them in fields and fills the
 * views from the topic. The click and long-click handlers are registered once in the Holder
 * constructor and read those fields when they fire, so a recycled holder acts on whichever topic
 * it last bound. A click opens topic detail by id; a confirmed long press reports the adapter
 * position and topic to the listener.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.widget.OnItemLongClickListener;
import com.miviro.base.utils.RouteUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TopicItemViewBinder extends ItemViewBinder<Topic, TopicItemViewBinder.Holder> {
    OnItemLongClickListener longClickListener;
    String userId;
    /**
     * True keeps the image slot visible even for topics without a picture; the userId constructor
     * turns it off.
     */
    boolean showDefaultPic = true;

    public TopicItemViewBinder() {
    }

    public TopicItemViewBinder(boolean defPic) {
        this.showDefaultPic = defPic;
    }

    public TopicItemViewBinder(OnItemLongClickListener<Topic> longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * The viewer id is sent to the detail screen on click. This form also hides the image when a
     * topic has no picture.
     */
    public TopicItemViewBinder(String userId) {
        this.userId = userId;
        this.showDefaultPic = false;
    }

    public TopicItemViewBinder(OnItemLongClickListener<Topic> longClickListener, boolean showDefaultPic) {
        this.showDefaultPic = showDefaultPic;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same row layout as InteractNewsImageBinder, so both holders bind the same view
        // ids.
        View view = inflater.inflate(R.layout.item_interact_image, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Topic item) {
        holder.setData(item, longClickListener, userId, showDefaultPic);
    }


    static class Holder extends RecyclerView.ViewHolder {

        Topic item;
        OnItemLongClickListener<Topic> longClickListener;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.collectTv)
        TextView collectTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.readTv)
        TextView readTv;

        String userId;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // Sends the topic id under "data" and userId under "current_user", mapping a null
                // or empty userId to "".
                ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
                        .withString("data", item.id)
                        .withString("current_user", TextUtils.isEmpty(userId) ? "" : userId)
                        .navigation(itemView.getContext());
            });

            // Returns true even with no listener, which consumes the long press so no click
            // follows it.
            itemView.setOnLongClickListener(view -> {
                if (longClickListener != null) {

                    new AlertDialog.Builder(itemView.getContext())
                            .setMessage(R.string.text_delete_item)
                            .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                // The position is read when the user confirms. A row removed in
                                // the meantime reports RecyclerView.NO_POSITION (-1).
                                longClickListener.item(getAdapterPosition(), item);
                            })
                            .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
                }
                return true;
            });
        }

        void setData(Topic item,
                     OnItemLongClickListener<Topic> longClickListener,
                     String userId,
                     boolean showDefaultPic) {
            this.longClickListener = longClickListener;
            this.userId = userId;
            this.item = item;

            titleTv.setText(item.topicTitle);
            contentTv.setText(item.getPureContent());
            // With showDefaultPic true the image always shows. Otherwise it is GONE when topicPic
            // is null or empty; for example, showDefaultPic false with topicPic "" hides it.
            if (showDefaultPic) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(TextUtils.isEmpty(item.topicPic) ? View.GONE : View.VISIBLE);
            }
            // Loaded in both branches, so a hidden view still gets a request. A picture that is
            // missing or fails to load ends on the default icon set as the error drawable.
            Glide.with(itemView.getContext()).load(item.topicPic).apply(new RequestOptions().error(R.drawable.icon_interact_default).placeholder(R.drawable.icon_interact_default)).into(iv);
            // Topic fills the avatar view itself; this Holder does not choose the image.
            item.setAvatar(avatarIv);

            collectTv.setText(String.valueOf(item.collectTime));
            readTv.setText(String.valueOf(item.readTime));
            nameTv.setText(item.getPublishName());
            commentTv.setText(String.valueOf(item.commentTime));
            // Only isCollected equal to 1 selects the collect counter. 0 or any other value clears
            // a selection left by a previous bind.
            collectTv.setSelected(item.isCollected == 1);
        }

    }
}
