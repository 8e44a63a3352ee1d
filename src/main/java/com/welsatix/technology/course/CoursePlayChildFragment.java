/*
 * Shows a course's content list inside a parent screen, reusing CommonListFragment's items list
 * and adapter with the toolbar hidden. The list starts as a single ViewStatus placeholder. The
 * caller then replaces the whole contents either with episodes through setCourseEpisodes or with
 * one banner module through setCourseImgs. update patches one episode's learned flag in place. The
 * need_buy argument decides how episode rows are bound, so the fragment should be created through
 * instance.
 */
package com.welsatix.technology.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welsatix.technology.base.CommonListFragment;
import com.welsatix.technology.base.multitype.NoDataViewBinder;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.base.multitype.mode.ViewStatus;
import com.welsatix.technology.course.multitype.CourseEpisodeViewBinder;
import com.welsatix.technology.course.multitype.CourseImgViewBinder;
import com.welsatix.technology.course.multitype.model.CourseEpisode;
import com.welsatix.technology.interact.multitype.CourseCommentViewBinder;
import com.welsatix.technology.interact.multitype.model.Comment;

import java.util.List;

public class CoursePlayChildFragment extends CommonListFragment{
    /**
     * Read from the need_buy argument in registerItem and handed to CourseEpisodeViewBinder; it is
     * true when the key is absent.
     */
    boolean needBuy;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setVisibility(View.GONE);

        // Until data arrives, the list holds one ViewStatus with an empty message, so
        // NoDataViewBinder's view shows instead of a blank list.
        items.add(new ViewStatus(""));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void registerItem() {
        // Reads the arguments bundle, which instance sets; without a bundle getArguments() returns
        // null and this call fails.
        needBuy = getArguments().getBoolean("need_buy",true);
        adapter.register(CourseEpisode.class,new CourseEpisodeViewBinder(needBuy));
        adapter.register(Comment.class,new CourseCommentViewBinder());

        adapter.register(ViewStatus.class,new NoDataViewBinder());
        adapter.register(BannerModule.class,new CourseImgViewBinder());

    }

    public void setCourseEpisodes(List<CourseEpisode> episodes){
        if (episodes == null){
            return;
        }
        // Replaces rather than appends, so the placeholder and any banner module are dropped; a
        // null list leaves the current contents as they are.
        items.clear();
        items.addAll(episodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies only isLearn onto the first listed episode with the same id and redraws that one row;
     * an unmatched id changes nothing, and episode and its id must be non-null because equals is
     * called on them.
     */
    public void update(CourseEpisode episode){
        if (items != null){
            // i counts only CourseEpisode entries, so it equals the adapter position while the
            // list holds nothing but episodes, as setCourseEpisodes leaves it.
            int i = 0;
            for (Object object : items){
                if (object instanceof CourseEpisode){
                    CourseEpisode temp = (CourseEpisode) object;
                    if (episode.id.equals(temp.id)){
                        temp.isLearn = episode.isLearn;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Replaces the list with the single banner module; a null module or one with null banners
     * keeps the current list.
     */
    public void setCourseImgs(BannerModule  bannerModule){
        if (bannerModule != null && bannerModule.banners != null){
            items.clear();
            items.add(bannerModule);
            adapter.notifyDataSetChanged();
        }
    }

    public static CoursePlayChildFragment instance(boolean needBuy){
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_buy",needBuy);
        CoursePlayChildFragment fragment = new CoursePlayChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
