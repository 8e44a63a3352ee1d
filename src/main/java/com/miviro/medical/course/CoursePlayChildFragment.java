/*
 * Shows an embedded list with no toolbar, holding either a course's episodes or a single banner of
 * course images. Each setter replaces the whole list. A placeholder status row fills the list from
 * view creation until the first setter call. The "need_buy" argument is read in registerItem and
 * handed to the episode binder, and update later syncs the learned flag of one episode in place.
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
import com.miviro.medical.interact.multitype.CourseCommentViewBinder;
import com.miviro.medical.interact.multitype.model.Comment;

import java.util.List;

public class CoursePlayChildFragment extends CommonListFragment {
    /**
     * Set from the "need_buy" argument in registerItem; it defaults to true when instance() was
     * not used to create the fragment.
     */
    boolean needBuy;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is embedded inside another screen, so the inherited toolbar is hidden.
        toolbar.setVisibility(View.GONE);
        // An empty-text ViewStatus is drawn by NoDataViewBinder until setCourseEpisodes or
        // setCourseImgs clears it away.
        items.add(new ViewStatus(""));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void registerItem() {
        // getArguments() must be non-null here, so the fragment should be built through
        // instance().
        needBuy = getArguments().getBoolean("need_buy", true);
        adapter.register(CourseEpisode.class, new CourseEpisodeViewBinder(needBuy));
        adapter.register(Comment.class, new CourseCommentViewBinder());
        adapter.register(ViewStatus.class, new NoDataViewBinder());
        adapter.register(BannerModule.class, new CourseImgViewBinder());
    }

    public void setCourseEpisodes(List<CourseEpisode> episodes) {
        // A null list is ignored, so the current rows, including the placeholder, stay visible.
        if (episodes == null) return;
        items.clear();
        items.addAll(episodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the first episode with the same id, copies only isLearn, and redraws that single row.
     * count advances only past CourseEpisode entries, so it matches the adapter position when the
     * list holds episodes alone, as setCourseEpisodes leaves it. episode and its id must be
     * non-null.
     */
    public void update(CourseEpisode episode) {
        if (items != null) {
            int count = 0;
            for (Object item : items) {
                if (item instanceof CourseEpisode) {
                    CourseEpisode courseEpisode = (CourseEpisode) item;
                    if (episode.id.equals(courseEpisode.id)) {
                        courseEpisode.isLearn = episode.isLearn;
                        adapter.notifyItemChanged(count);
                        break;
                    }
                    count++;
                }
            }
        }
    }

    public void setCourseImgs(BannerModule bannerModule) {
        // Needs both a module and its banner list; otherwise the current rows are kept.
        if (bannerModule == null || bannerModule.banners == null) return;
        items.clear();
        // The whole module becomes one row, which CourseImgViewBinder renders.
        items.add(bannerModule);
        adapter.notifyDataSetChanged();
    }

    public static CoursePlayChildFragment instance(boolean needBuy) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_buy", needBuy);
        CoursePlayChildFragment fragment = new CoursePlayChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
