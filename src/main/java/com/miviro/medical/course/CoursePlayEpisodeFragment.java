/*
 * Shows an embedded list with no toolbar that starts with a placeholder row and is replaced by one
 * banner row built from an episode's section images. Binders for episodes, comments, status and
 * banners are registered with the "need_buy" flag read from the arguments. Each setCourseImgs call
 * rebuilds the banner module from scratch.
 */
package com.miviro.medical.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.miviro.medical.base.CommonListFragment;
import com.miviro.medical.base.multitype.NoDataViewBinder;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.multitype.mode.ViewStatus;
import com.miviro.medical.course.multitype.CourseEpisodeViewBinder;
import com.miviro.medical.course.multitype.CourseImgViewBinder;
import com.miviro.medical.course.multitype.model.CourseEpisode;
import com.miviro.medical.course.multitype.model.EpisodeImg;
import com.miviro.medical.interact.multitype.CourseCommentViewBinder;
import com.miviro.medical.interact.multitype.model.Comment;

import java.util.ArrayList;

public class CoursePlayEpisodeFragment extends CommonListFragment {

    /**
     * Read from "need_buy" in registerItem; it defaults to true.
     */
    boolean needBuy;
    /**
     * Rebuilt on every setCourseImgs call, so it holds only the latest episode's images.
     */
    BannerModule bannerModule;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setVisibility(View.GONE);
        items.add(new ViewStatus(""));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void registerItem() {
        needBuy = getArguments().getBoolean("need_buy", true);
        adapter.register(CourseEpisode.class, new CourseEpisodeViewBinder(needBuy));
        adapter.register(Comment.class, new CourseCommentViewBinder());
        adapter.register(ViewStatus.class, new NoDataViewBinder());
        adapter.register(BannerModule.class, new CourseImgViewBinder());
    }

    /**
     * A null episode or missing sectionImg still yields a module with an empty banner list, which
     * replaces the current rows. Each EpisodeImg is converted in order, so three section images
     * become three banners.
     */
    public void setCourseImgs(CourseEpisode courseEpisode) {
        bannerModule = new BannerModule();
        bannerModule.banners = new ArrayList<>();
        if (courseEpisode != null && courseEpisode.sectionImg != null) {
            for (EpisodeImg episodeImg : courseEpisode.sectionImg) {
                bannerModule.banners.add(episodeImg.getBanner());
            }
        }

        if (bannerModule == null || bannerModule.banners == null) return;
        // The whole list is swapped for a single banner row.
        items.clear();
        items.add(bannerModule);
        adapter.notifyDataSetChanged();
    }

    public static CoursePlayEpisodeFragment instance(boolean needBuy) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_buy", needBuy);
        CoursePlayEpisodeFragment fragment = new CoursePlayEpisodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
