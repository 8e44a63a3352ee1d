/*
 * Lists users with avatar, nickname, self-description and a follow button whose look depends on
 * the follow status string. Tapping the row opens the user-detail route for that user. Tapping the
 * follow button checks the signed-in user kept in the app's "user" tag; if the follow is allowed,
 * it reports the adapter position to the listener given to the binder. Both handlers read the user
 * stored by the latest setData, so a recycled holder acts on the user it currently shows.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.widget.OnItemClickListener;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class FollowInfoViewBinder extends ItemViewBinder<User, FollowInfoViewBinder.Holder> {

    /**
     * Shared by every holder; it is null with the no-argument constructor, which turns follow taps
     * off.
     */
    private OnItemClickListener onItemClickListener;

    public FollowInfoViewBinder() {
    }

    public FollowInfoViewBinder(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_follow, parent, false), onItemClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull User item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.descTv)
        TextView descTv;
        @BindView(R.id.followTv)
        TextView followTv;
        OnItemClickListener listener;
        User user;
        User me;

        public Holder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listener = onItemClickListener;
            // throttleFirst passes the first tap and drops the rest for 200 ms. Taps at 0 and 150
            // ms navigate once, and a third tap at 250 ms navigates again.
            RxView.clicks(itemView).throttleFirst(200, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(o -> {
                      // Rows with no bound user, or a user without an id, do not navigate.
                      if (user == null || user.getId() == null) return;
                      ARouter.getInstance()
                             .build(RouteUtils.createFragment("/interact/user_detail").build())
                             .withString("data", user.getId())
                             .navigation(itemView.getContext());
                  });
        }

        void setData(User item) {
            user = item;
            Glide.with(itemView.getContext())
                 .load(item.getImg())
                 .apply(new RequestOptions().error(R.drawable.icon_avatar_default)
                                            .placeholder(R.drawable.icon_avatar_default))
                 .into(avatarIv);
            nameTv.setText(item.getNickName());
            descTv.setText(item.getSelfDescription());
            setFollowStatus(item.getFollowStatus());
        }

        private void setFollowStatus(String status) {
            // Statuses "2" and "1" both count as followed; any other value, including null, shows
            // the follow button.
            boolean isFollowed = "2".equals(status) || "1".equals(status);
            followTv.setSelected(isFollowed);
            int wPadding = itemView.getResources().getDimensionPixelSize(R.dimen.common_10);
            int hPadding = itemView.getResources().getDimensionPixelSize(R.dimen.common_5);
            if (isFollowed) {
                // Status "2" shows the text_follow_both label and "1" shows the already-followed
                // label.
                followTv.setText("2".equals(status) ? R.string.text_follow_both : R.string.text_already_followed);
                followTv.setPadding(wPadding, hPadding, wPadding, hPadding);
                followTv.setBackgroundResource(R.drawable.sel_round_border_stroke);
                // Removes the follow icon that the other branch sets, so a recycled row does not
                // keep it.
                followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // Status "3" gets the literal label "异常" instead of the follow text, and
                // onFollowClick ignores taps for it.
                if ("3".equals(status))
                    followTv.setText("异常");
                else followTv.setText(R.string.follow);
                // Both branches set the same padding, so recycled rows look alike whatever they
                // showed before.
                followTv.setPadding(wPadding, hPadding, wPadding, hPadding);
                followTv.setBackgroundResource(R.drawable.sel_round_bt_stroke);
                followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_follow_small, 0, 0, 0);
            }
        }

        @OnClick(R.id.followTv)
        void onFollowClick() {
            if (listener != null) {
                // The current user is read from the app's "user" tag at tap time; if there is
                // none, or it has no id, the tap is ignored.
                me = (User) MiviRoApp.getInstance().getTag("user");
                if (me == null || TextUtils.isEmpty(me.getId())) return;
                if (user == null || TextUtils.isEmpty(user.getId())) return;
                // Following oneself is refused with a toast before the listener is called.
                if (me.getId().equals(user.getId())) {
                    ToastUtils.showShort(R.string.toast_can_not_follow_self);
                    return;
                }
                if ("3".equals(user.getFollowStatus()))
                    return;
                // The listener gets only the position, not the User, so it has to find the user in
                // its own list.
                listener.item(getAdapterPosition());
            }
        }
    }
}
