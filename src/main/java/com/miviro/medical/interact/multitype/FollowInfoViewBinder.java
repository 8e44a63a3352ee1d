/*
 * Shows a User as a follow-list row and handles two kinds of tap. Tapping the row opens the user
 * detail route with the user's id, throttled by RxView to one tap per 200 ms. Tapping the follow
 * button runs onFollowClick. That method checks the user stored in the app under the "user" tag
 * and, if the tap is allowed, reports only the adapter position to the OnItemClickListener.
 * setData stores the user and renders the follow button from getFollowStatus; the binder sends no
 * follow request itself.
 */
package com.miviro.medical.interact.multitype;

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
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.widget.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class FollowInfoViewBinder extends ItemViewBinder<User, FollowInfoViewBinder.Holder> {

    /**
     * Optional; when it is null (no-arg constructor), the follow button does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public FollowInfoViewBinder() {
    }

    public FollowInfoViewBinder(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_follow, parent, false),onItemClickListener);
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
        /**
         * Fetched again on every follow click rather than at bind time, so it reflects the current
         * value of the "user" tag.
         */
        com.miviro.medical.api.mode.User me;
        /**
         * Set by setData and read by both click handlers.
         */
        com.miviro.medical.api.mode.User user;
        public Holder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = onItemClickListener;
            // The subscription is made once per holder and reads user at click time, so it follows
            // rebinding. throttleFirst passes the first click and drops any others within 200 ms.
            RxView.clicks(itemView).throttleFirst(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                // Rows with no user or no id do not navigate.
                if(user!=null&&user.getId() !=null){
                    ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build())
                            .withString("data", user.getId())
                            .navigation(itemView.getContext());
                }
            });
        }

        void setData(User item) {
            this.user = item;
            //加载头像
            Glide.with(itemView.getContext()).load(item.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_default)
                            .placeholder(R.drawable.icon_avatar_default))
                    .into(avatarIv);

            nameTv.setText(item.getNickName());
            descTv.setText(item.getSelfDescription());
            setFollowStatus(item.getFollowStatus());
        }

        private void setFollowStatus(String status) {
            // Statuses "2" and "1" both count as followed: "2" shows text_follow_both and "1"
            // shows text_already_followed. Any other value, including null, takes the not-followed
            // branch.
            boolean isFollowed = ("2".equals(status) || "1".equals(status));
            followTv.setSelected(isFollowed);
            // Pixel sizes from dimension resources, applied as the same horizontal and vertical
            // padding in both states.
            int wPadding = itemView.getResources().getDimensionPixelSize(R.dimen.common_10);
            int hPadding = itemView.getResources().getDimensionPixelSize(R.dimen.common_5);
            //已关注
            if (isFollowed) {
                followTv.setText(("2".equals(status)) ? R.string.text_follow_both : R.string.text_already_followed);
                followTv.setPadding(wPadding, hPadding, wPadding, hPadding);
                followTv.setBackgroundResource(R.drawable.sel_round_border_stroke);
                // The followed state removes the left icon and the other branch puts
                // icon_follow_small back; both are needed because holders are recycled.
                followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {//未关注
                // Status "3" shows a fixed literal label instead of the follow text, and
                // onFollowClick ignores taps for that status.
                if("3".equals(status)){
                    followTv.setText("异常");
                }else {
                    followTv.setText(R.string.follow);
                }
                followTv.setPadding(wPadding, hPadding, wPadding, hPadding);
                followTv.setBackgroundResource(R.drawable.sel_round_bt_stroke);
                followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_follow_small, 0, 0, 0);
            }
        }

        @OnClick(R.id.followTv)
        void onFollowClick() {
            // Without a listener, the tap has no effect at all.
            if(listener ==null){
                return;
            }
            me = (com.miviro.medical.api.mode.User)MiviRoApp.getInstance().getTag("user");
            // Both users and both ids must be present; if either id is empty, the click is
            // silently dropped.
            if(me != null && !TextUtils.isEmpty(me.getId()) && user != null && !TextUtils.isEmpty(user.getId())) {
                // When the row's id equals the id of the stored "user" tag, a toast is shown and
                // the listener is not called.
                if(me.getId().equals(user.getId())){
                    ToastUtils.showShort(R.string.toast_can_not_follow_self);
                    return;
                }
                if("3".equals(user.getFollowStatus())){
                    return;
                }
                // Only the position is passed, so the listener must look up the item itself. It
                // may receive RecyclerView.NO_POSITION if the row is being removed.
                listener.item(getAdapterPosition());
            }

        }
    }
}
