/*
 * Shows a BannerModule as one auto-scrolling banner row in a multitype list. The holder sizes the
 * banner and sets up auto-turning and a click handler once, when it is created. setData then swaps
 * in the module, whose page list feeds the banner pages. Clicks read the module stored by the last
 * setData, so a recycled holder navigates for the item it currently shows.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.me.mutitype.holder.BannerViewHolderCreator;
import com.miviro.base.utils.RouteUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class BannerViewBinder extends ItemViewBinder<BannerModule, BannerViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerModule item) {
        holder.setData(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner convenientBanner;
        BannerModule banner;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root view of item_banner must be a ConvenientBanner, or this cast throws
            // ClassCastException.
            convenientBanner = (ConvenientBanner) itemView;
            // The height is a third of the screen width, so on a 1080 px wide screen the banner is
            // 360 px tall.
            convenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenWidth(itemView.getContext()) / 3));
            // 开始自动翻页
            convenientBanner.startTurning(3000);
            convenientBanner.setOnItemClickListener(position -> {
                // Clicks are ignored until the first setData, while the module is still null, and
                // a page with an empty route also does nothing.
                if (banner != null && !TextUtils.isEmpty(banner.banners.get(position).route)) {
                    // Opens the page's route as a fragment route and passes the page id under the
                    // "data" key.
                    ARouter.getInstance()
                           .build(RouteUtils.createFragment(banner.banners.get(position).route).build())
                           .withString("data", banner.banners.get(position).id)
                           .navigation(itemView.getContext());
                }
            });
        }

        void setData(BannerModule banner) {
            this.banner = banner;
            // The indicator drawables are given in order: the unselected dot, then the selected
            // dot.
            convenientBanner.setPages(new BannerViewHolderCreator(), banner.banners)
                            .setPageIndicator(new int[]{R.drawable.ic_banner_dot, R.drawable.ic_banner_dot_selected});
        }
    }
}
