/*
 * Renders ExtraService entries as banner cards showing a cover image and a title. Each holder
 * binds its views once, and setData then fills them for the current item. A tap opens the
 * assistant-registration route when the title equals one fixed string. Any other title opens the
 * web page route, with the item's appUrl passed as "url".
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.ExtraService;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MembershipBannerItemView extends ItemViewBinder<ExtraService, MembershipBannerItemView.Holder> {
    @NonNull
    @Override
    protected MembershipBannerItemView.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_membership_banner, parent, false);
        return new MembershipBannerItemView.Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MembershipBannerItemView.Holder holder, @NonNull ExtraService item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.bgIv)
        QMUIRadiusImageView imageView;
        @BindView(R.id.nameTv)
        TextView nameTv;
        ExtraService extraService;


        public Holder(View itemView) {
            super(itemView);
            // Binding must happen before setData, which writes to imageView and nameTv.
            ButterKnife.bind(this, itemView);
            // extraService is read at click time, so the route follows the item bound most
            // recently.
            itemView.setOnClickListener((v) -> {
                // The literal is the receiver of equals, so a null title takes the web-page branch
                // instead of throwing.
                if ("助理账号".equals(extraService.title)) {
                    ARouter.getInstance().build(RouteUtils.createFragment("/user/assistant_register").build())
                            .navigation(itemView.getContext());
                } else {
                    ARouter.getInstance().build(RouteUtils.create("/pub/web").build())
                            .withString("url", extraService.appUrl).navigation(itemView.getContext());
                }

            });
        }

        void setData(ExtraService item) {
            this.extraService = item;
            nameTv.setText(item.title);
            // The same drawable serves as the loading placeholder and as the error image, so a
            // missing cover still shows the default banner.
            Glide.with(itemView.getContext()).load(item.appCover)
                    .apply(new RequestOptions().error(R.drawable.icon_membership_banner)
                            .placeholder(R.drawable.icon_membership_banner)).into(imageView);

        }
    }
}
