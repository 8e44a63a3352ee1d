/*
 * Renders a BannerModule as an auto-scrolling ConvenientBanner row in a multitype list.
 * onCreateViewHolder inflates a layout whose root must be the ConvenientBanner. The ViewHolder
 * constructor fixes the banner's height, starts the page timer and installs one click listener.
 * onBindViewHolder then hands the module to setData, which stores it and replaces the pages. The
 * click listener reads the stored module at click time, so it routes using whatever item was last
 * bound to that holder.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.me.mutitype.holder.BannerViewHolderCreator;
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
        /**
         * Set by setData and read by the click listener; it is null until the first bind, which
         * the listener checks.
         */
        BannerModule banner;
        ConvenientBanner convenientBanner;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of item_banner to be a ConvenientBanner; otherwise
            // construction throws ClassCastException.
            convenientBanner = (ConvenientBanner) itemView;
            // The height is 180 dp converted to pixels, for example 540 px at a density of 3.0.
            convenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(itemView.getContext(), 180)));
            // Turning starts once per holder with a 3000 ms interval, not on each bind.
            convenientBanner.startTurning(3000);
            convenientBanner.setOnItemClickListener(position -> {
                // The click position indexes banner.banners. Entries with an empty or null route
                // are ignored, and the entry's id is passed under the "data" key.
                if (banner != null && !TextUtils.isEmpty(banner.banners.get(position).route)) {
                    ARouter.getInstance()
                            .build(RouteUtils.createFragment(banner.banners.get(position).route).build())
                            .withString("data",banner.banners.get(position).id)
                            .navigation(itemView.getContext());
                }
            });
        }

        void setData(BannerModule banner) {
            this.banner = banner;
            // Each bind rebuilds the pages from banner.banners and resets the two indicator
            // drawables, unselected first and selected second.
            convenientBanner.setPages(new BannerViewHolderCreator(), banner.banners)
                    .setPageIndicator(new int[]{R.drawable.ic_banner_dot, R.drawable.ic_banner_dot_selected});
        }
    }

}
