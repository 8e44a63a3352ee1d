/*
 * Shows a user's own Topic entries as item_my_topic rows, with an optional more button that hands
 * the topic to a ManagerTopicListener. The binder keeps the listener, the showOperate flag and
 * topicType, and passes them to each Holder at creation. onBindViewHolder only calls setData with
 * the item. Row clicks branch on the bound topic's status: drafts open the publish screen with the
 * whole topic, and any other status opens topic detail by id. setData must run before any click,
 * since the handlers read the topic field.
 */
package com.welsatix.technology.interact.multitype;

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
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MyTopicViewBinder extends ItemViewBinder<Topic, MyTopicViewBinder.Holder> {
    private ManagerTopicListener listener;
    private boolean showOperate;
    /**
     * Compared only against "MYCOMMENT". The one-argument constructor leaves it null, so the
     * detail screen then gets an empty current_user.
     */
    private String topicType;

    public MyTopicViewBinder(ManagerTopicListener listener) {
        this.listener = listener;
        // The one-argument form always shows the more button and leaves topicType null.
        showOperate = true;
    }

    public MyTopicViewBinder(ManagerTopicListener listener, boolean showOperate, String topicType) {
        this.listener = listener;
        this.showOperate = showOperate;
        this.topicType = topicType;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_topic, parent, false);
        // The flags are fixed per binder, so the Holder applies them once here rather than on each
        // bind.
        return new Holder(view, this.listener, showOperate, topicType);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Topic item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.collectTv)
        TextView collectTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.readTv)
        TextView readTv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        private ManagerTopicListener listener;


        Topic topic;

        public Holder(View itemView, ManagerTopicListener listener, boolean showOperate, String topicType) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            // GONE removes the button from the layout, so hidden rows lose its space and its click
            // handler never fires.
            moreIv.setVisibility(showOperate ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(view -> {
                // Comparing with the constant first means a null topicStatus falls to the detail
                // branch instead of throwing.
                if ("DRAFTBOX".equals(topic.topicStatus)) {
                    // Draft topics go to the publish screen as a Parcelable under "data". The
                    // screen is started from the current activity with request code 11, so that
                    // activity receives the result.
                    ARouter.getInstance().build(RouteUtils.createFragment("/user/publish/topic").build())
                            .withParcelable("data", topic)
                            .navigation(ActivityManager.getInstance().currentActivity(), 11);
                } else {
                    // The user is read from the app's tag store on each click, and its id is used
                    // only when topicType is "MYCOMMENT". For example, topicType "MYCOMMENT" with
                    // user id "u1" sends current_user "u1"; any other type sends "".
                    User user = (User) MiviRoApp.getInstance().getTag("user");
                    ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
                            .withString("data", topic.id)
                            .withString("current_user", "MYCOMMENT".equals(topicType) ? user.getId() : "")
                            .navigation(itemView.getContext());
                }
            });
        }

        @OnClick(R.id.moreIv)
        void onMoreClick() {
            // Without a listener the more button does nothing.
            if (listener != null) {
                listener.onManager(topic);
            }
        }

        void setData(Topic item) {
            this.topic = item;
            titleTv.setText(item.topicTitle);
            contentTv.setText(item.getPureContent());
            // With a picture URL, Glide loads it and shows the default icon while loading and on
            // failure. Without one, the image is hidden and reset to the default, so a recycled
            // row keeps no earlier picture.
            if (!TextUtils.isEmpty(item.topicPic)) {
                Glide.with(itemView.getContext()).load(item.topicPic).apply(new RequestOptions().error(R.drawable.icon_interact_default).placeholder(R.drawable.icon_interact_default)).into(iv);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.icon_interact_default);
            }

            // Drafts hide the three counters with INVISIBLE, which keeps their space so the row
            // height matches published topics.
            collectTv.setVisibility("DRAFTBOX".equals(item.topicStatus) ? View.INVISIBLE : View.VISIBLE);
            readTv.setVisibility("DRAFTBOX".equals(item.topicStatus) ? View.INVISIBLE : View.VISIBLE);
            commentTv.setVisibility("DRAFTBOX".equals(item.topicStatus) ? View.INVISIBLE : View.VISIBLE);

            // Counts are set even for drafts, where they stay hidden.
            collectTv.setText(String.valueOf(item.collectTime));
            readTv.setText(String.valueOf(item.readTime));
            commentTv.setText(String.valueOf(item.commentTime));
        }
    }

    public interface ManagerTopicListener {
        void onManager(Topic t);
    }
}
