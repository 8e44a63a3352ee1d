/*
 * Shows a BannerModule as a non-looping image carousel in a list row. The inflated row is itself
 * the ConvenientBanner. setData hands it the module's banners and indicator dots. A tap on a page
 * opens that banner's route if it has one.
 */
package com.miviro.medical.course.multitype;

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

import me.drakeet.multitype.ItemViewBinder;

public class CourseImgViewBinder extends ItemViewBinder<BannerModule, CourseImgViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_course_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseImgViewBinder.ViewHolder holder, @NonNull BannerModule item) {
        holder.setData(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that the page click listener, set once in the constructor, can look up routes in
         * the module bound most recently.
         */
        BannerModule banner;

        ConvenientBanner convenientBanner;


        public ViewHolder(View itemView) {
            super(itemView);
            convenientBanner = (ConvenientBanner) itemView;
            convenientBanner.setCanLoop(false);
            // Replaces the row's layout params with RelativeLayout ones that fill the parent in
            // both directions.
            convenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            convenientBanner.setOnItemClickListener(position -> {
                // Nothing happens before the first setData, or when the tapped banner's route is
                // null or empty.
                if (banner != null  && !TextUtils.isEmpty(banner.banners.get(position).route)) {
                    ARouter.getInstance().build(RouteUtils.createFragment(banner.banners.get(position).route).build()).navigation(itemView.getContext());
                }
            });
        }

        void setData(BannerModule mode) {
            this.banner = mode;

            // The two drawables are the unselected and the selected indicator dot.
            convenientBanner.setPages(new BannerViewHolderCreator(), mode.banners).
                    setPageIndicator(new int[]{R.drawable.ic_banner_dot, R.drawable.ic_banner_dot_selected});
        }
    }
}
