/*
 * Displays Topic items as rows of item_interact_image in a multitype list, with title, plain
 * content, picture, author avatar, name and counters. The constructors choose three settings: an
 * optional long-click listener, whether the picture slot stays visible without a URL, and a user
 * id. onBindViewHolder passes these to Holder.setData on every bind. Tapping a row opens the
 * detail page for the bound topic. A confirmed long press reports the adapter position and the
 * topic to the listener.
 */
package com.miviro.medical.interact.multitype;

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
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.widget.OnItemLongClickListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TopicItemViewBinder extends ItemViewBinder<Topic, TopicItemViewBinder.Holder> {

    OnItemLongClickListener longClickListener;
    /**
     * Defaults to true, which keeps the image view visible even when topicPic is empty. The userId
     * constructor and the boolean constructors given false turn it off.
     */
    boolean showDefaultPic = true;
    /**
     * Sent as current_user to the detail page. A null or empty value becomes an empty string
     * there.
     */
    String userId;

    public TopicItemViewBinder() {
    }

    public TopicItemViewBinder(boolean showDefaultPic) {
        this.showDefaultPic = showDefaultPic;
    }

    public TopicItemViewBinder(OnItemLongClickListener<Topic> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public TopicItemViewBinder(OnItemLongClickListener<Topic> longClickListener, boolean showDefaultPic) {
        this.showDefaultPic = showDefaultPic;
        this.longClickListener = longClickListener;
    }

    /**
     * Giving a user id also hides empty picture slots.
     */
    public TopicItemViewBinder(String userId) {
        this.userId = userId;
        this.showDefaultPic = false;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_interact_image, parent, false);
        return new Holder(root);

    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Topic item) {
        holder.setData(item, longClickListener, userId, showDefaultPic);

    }


    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.iv)
        ImageView iv;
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
        OnItemLongClickListener<Topic> longClickListener;
        Topic item;

        String userId;

        /**
         * The handlers read item, userId and longClickListener from the holder when the event
         * fires, so they use whatever the latest setData stored.
         */
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
                        .withString("data", item.id)
                        .withString("current_user", TextUtils.isEmpty(userId) ? "" : userId)
                        .navigation(itemView.getContext());
            });

            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    new AlertDialog.Builder(itemView.getContext())
                            .setMessage(R.string.text_delete_item)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                // getAdapterPosition is read at confirmation time, so it reflects
                                // moves made while the dialog was open. It is NO_POSITION (-1) if
                                // the row has since left the adapter.
                                longClickListener.item(getAdapterPosition(), item);
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                            .create()
                            .show();
                }
                // Consumes the long press whether or not a dialog appears, so it never also counts
                // as a tap.
                return true;
            });
        }


        void setData(Topic item, OnItemLongClickListener<Topic> longClickListener, String userId, boolean showDefaultPic) {
            this.longClickListener = longClickListener;
            this.userId = userId;
            this.item = item;
            titleTv.setText(item.topicTitle);
            contentTv
                    .setText(item.getPureContent());
            if (showDefaultPic) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(TextUtils.isEmpty(item.topicPic) ? View.GONE : View.VISIBLE);
            }
            // Glide runs on every bind, even when the view is hidden, which replaces any image
            // left from this row's previous topic. The default icon covers loading and errors.
            Glide.with(itemView.getContext()).load(item.topicPic).apply(new RequestOptions()
                    .error(R.drawable.icon_interact_default).placeholder(R.drawable.icon_interact_default)).into(iv);
            // The Topic fills the avatar view itself.
            item.setAvatar(avatarIv);
            collectTv.setText(String.valueOf(item.collectTime));
            readTv.setText(String.valueOf(item.readTime));
            nameTv.setText(item.getPublishName());
            commentTv.setText(String.valueOf(item.commentTime));
            // Only a collected flag of exactly 1 selects the collect counter. Any other value, for
            // example 0 or 2, clears the selection left from a recycled row.
            collectTv.setSelected(item.isCollected == 1);
        }

    }
}
