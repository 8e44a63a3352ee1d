/*
 * Renders a BannerModule as a swipeable image strip inside a list row. When the second constructor
 * supplies a listener, a page tap passes that page's image drawable to the listener. Without one,
 * the tap opens the tapped entry's route through ARouter if it has one. setData keeps the bound
 * BannerModule on the holder so the click handler can read its entries.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.course.multitype.interf.OnBannerClickListener;
import com.welsatix.technology.me.mutitype.holder.BannerViewHolderCreator2;
import com.miviro.base.utils.RouteUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.ItemViewBinder;

public class CourseImgViewBinder extends ItemViewBinder<BannerModule, CourseImgViewBinder.ViewHolder> {
    private OnBannerClickListener onItemClickListener;

    public CourseImgViewBinder() {
    }

    public CourseImgViewBinder(OnBannerClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_course_img, parent, false);
        return new ViewHolder(root, onItemClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerModule item) {
        holder.setData(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner convenientBanner;

        public ViewHolder(View itemView, OnBannerClickListener listener) {
            super(itemView);
            // The item_course_img root must itself be a ConvenientBanner for this cast. Looping is
            // off so that click positions match page order, which findPage relies on. The -1
            // values are MATCH_PARENT for width and height.
            convenientBanner = (ConvenientBanner) itemView;
            convenientBanner.setCanLoop(false);//取消循环
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            convenientBanner.setLayoutParams(params);
            convenientBanner.setOnItemClickListener(position -> {
                if (listener != null) {
                    // The page lookup is scheduled on the main thread. The empty error handler
                    // swallows any exception, so a lookup that fails does nothing.
                    Observable.just("")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(name -> {
                                // Each page is expected to be a ConstraintLayout whose first child
                                // is the ImageView; a tap is ignored if that image has no drawable
                                // yet.
                                ConstraintLayout layout = (ConstraintLayout) findPage(convenientBanner.getViewPager(), position);
                                ImageView imageView = (ImageView) layout.getChildAt(0);
                                if (imageView.getDrawable() != null) {
                                    listener.onItemClick(imageView.getDrawable());
                                }
                            }, throwable -> {
                            });
                } else {
                    // Routing needs a bound banner and a non-empty route at the tapped index.
                    if (banner != null && !TextUtils.isEmpty(banner.banners.get(position).route))
                        ARouter.getInstance().build(RouteUtils.createFragment(banner.banners.get(position).route).build()).navigation(itemView.getContext());
                }
            });

        }

        // Child order in a ViewPager does not follow page order, so the page is matched by where it is laid out.
        private static View findPage(ViewPager pager, int position) {
            // Pages sit one content width plus the page margin apart. For example, width 1080,
            // padding 0 and margin 20 give step 1100, so position 2 expects left 2200. A child
            // matches when its left is within 550 of that, and the result is null if no child is
            // laid out there.
            int step = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
            int expected = pager.getPaddingLeft() + position * step;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (Math.abs(child.getLeft() - expected) * 2 < step) {
                    return child;
                }
            }
            return null;
        }

        BannerModule banner;

        void setData(BannerModule banner) {
            this.banner = banner;
            // The two indicator drawables are the unselected and the selected dot.
            convenientBanner.setPages(new BannerViewHolderCreator2(), banner.banners)
                    .setPageIndicator(new int[]{R.drawable.ic_banner_dot, R.drawable.ic_banner_dot_selected});

        }
    }
}
