/*
 * Shows a user's own Topic items as rows of item_my_topic in a multitype list. Each Holder gets
 * the binder's settings (listener, whether the more button shows, and a topic type) when it is
 * created. setData then fills the row from a Topic on every bind. Tapping a row reopens a draft in
 * the publish page or opens the topic detail. Tapping the more icon passes the topic to
 * ManagerTopicListener.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.interact.multitype.model.Topic;

import me.drakeet.multitype.ItemViewBinder;

public class MyTopicViewBinder extends ItemViewBinder<Topic, MyTopicViewBinder.Holder> {


    private ManagerTopicListener listener;

    /**
     * This controls moreIv visibility. The one-argument constructor sets it to true.
     */
    private boolean showOperate;

    /**
     * This is null unless the three-argument constructor is used. Only MYCOMMENT changes
     * navigation, by sending the current user's id to the detail page.
     */
    private String topicType;

    public MyTopicViewBinder(ManagerTopicListener listener) {
        this.listener = listener;
        this.showOperate = true;
    }

    public MyTopicViewBinder(ManagerTopicListener listener, boolean showOperate, String topicType) {
        this.listener = listener;
        this.showOperate = showOperate;
        this.topicType = topicType;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_topic, parent, false);
        return new Holder(root, listener, showOperate, topicType);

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
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.collectTv)
        TextView collectTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.readTv)
        TextView readTv;
        @BindView(R.id.moreIv)
        ImageView moreIv;

        Topic topic;

        private ManagerTopicListener listener;

        public Holder(View itemView, ManagerTopicListener listener, boolean showOperate, String topicType) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            // GONE rather than INVISIBLE, so the icon takes no space when management is off.
            moreIv.setVisibility(showOperate ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                // drafts reopen in the publish page, everything else opens the detail page
                if ("DRAFTBOX".equals(topic.topicStatus)) {
                    // The whole Topic travels as a Parcelable, and navigation starts from the
                    // current activity with request code 11 so that activity can receive a result.
                    ARouter.getInstance()
                            .build(RouteUtils.createFragment("/user/publish/topic").build())
                            .withParcelable("data", topic)
                            .navigation(ActivityManager.getInstance().currentActivity(),
                                    11);
                } else {
                    // The user tag is read on every tap but used only for MYCOMMENT. For any other
                    // topicType, including null, current_user is an empty string.
                    User user = (User) MiviRoApp.getInstance().getTag("user");
                    ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
                            .withString("data", topic.id)
                            .withString("current_user", "MYCOMMENT".equals(topicType) ? user.getId() : "")
                            .navigation(itemView.getContext());
                }
            });
        }


        /**
         * Every view, including its visibility, is reset on each bind, because a recycled holder
         * may still show the previous topic's state.
         */
        void setData(Topic item) {
            topic = item;
            titleTv.setText(item.topicTitle);
            contentTv
                    .setText(item.getPureContent());

            // With a picture URL, Glide shows the default icon while loading and on error. Without
            // one, the image is hidden and reset so no earlier picture lingers.
            if (!TextUtils.isEmpty(item.topicPic)) {
                Glide.with(itemView.getContext()).load(item.topicPic).apply(new RequestOptions()
                        .error(R.drawable.icon_interact_default).placeholder(R.drawable.icon_interact_default)).into(iv);

                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.icon_interact_default);
            }
            // For drafts the counters keep their space but are INVISIBLE, so the layout does not
            // shift between draft and published rows. Their texts are still set below.
            collectTv.setVisibility("DRAFTBOX".equals(item.topicStatus) ? View.INVISIBLE : View.VISIBLE);
            readTv.setVisibility("DRAFTBOX".equals(item.topicStatus) ? View.INVISIBLE : View.VISIBLE);
            commentTv.setVisibility("DRAFTBOX".equals(item.topicStatus) ? View.INVISIBLE : View.VISIBLE);
            collectTv.setText(String.valueOf(item.collectTime));
            readTv.setText(String.valueOf(item.readTime));
            commentTv.setText(String.valueOf(item.commentTime));
        }

        /**
         * topic comes from the latest setData, so the listener receives the row's current Topic.
         */
        @OnClick(R.id.moreIv)
        void onMoreClick() {
            if (listener != null) {
                listener.onManager(topic);
            }
        }

    }

    /**
     * The host implements this to offer actions on a topic picked through the more icon.
     */
    public interface ManagerTopicListener {
        void onManager(Topic topic);
    }


}
