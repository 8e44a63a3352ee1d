/*
 * Shows ExtraService entries as banner tiles with a cover image and a title, and opens a route
 * when a tile is tapped. The binder inflates item_membership_banner for each holder, ButterKnife
 * fills the holder's views, and setData stores the service and loads its cover with Glide. The
 * click handler reads the stored service at tap time, so it acts on whatever item the recycled
 * holder last bound.
 */
package com.welsatix.technology.me.mutitype;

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
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.mode.ExtraService;
import com.miviro.base.utils.RouteUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MembershipBannerItemView extends ItemViewBinder<ExtraService, MembershipBannerItemView.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_membership_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ExtraService extraService) {
        holder.setData(extraService);
    }


    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.bgIv)
        QMUIRadiusImageView imageView;

        @BindView(R.id.nameTv)
        TextView nameTv;

        ExtraService extraService;

        public Holder(View itemView) {
            super(itemView);
            // Must run before setData, which writes into the bound views.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                // A title equal to this literal opens the assistant registration fragment; every
                // other title opens the web page route with appUrl passed as the url extra.
                if ("助理账号".equals(extraService.title)) {
                    ARouter.getInstance().build(RouteUtils.createFragment("/user/assistant_register").build())
                            .navigation(itemView.getContext());
                } else {
                    ARouter.getInstance().build(RouteUtils.create("/pub/web").build())
                            .withString("url", extraService.appUrl)
                            .navigation(itemView.getContext());
                }

            });
        }

        void setData(ExtraService extraService) {
            this.extraService = extraService;
            nameTv.setText(extraService.title);
            // The same drawable serves as placeholder and error image, so a cover that is missing
            // or fails to load shows the default banner art.
            Glide.with(itemView.getContext()).load(extraService.appCover)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_membership_banner)
                            .placeholder(R.drawable.icon_membership_banner)).into(imageView);
        }
    }
}
