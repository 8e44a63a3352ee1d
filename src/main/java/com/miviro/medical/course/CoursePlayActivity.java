/*
 * Plays a course's episodes. The presenter loads the episode list, which goes to the first tab and
 * starts the first episode that may be opened. Three fragments share a pager with tabs. play runs
 * both after that load and for CourseEpisode events from RxBus, and it records the episode so a
 * later FINISH_VIDEO event can mark that episode learned. learn reports progress through the
 * presenter and marks the episode in the list. Videos play through Jzvd using JZExoPlayer; they
 * are released on pause, and a back press goes to Jzvd first.
 */
package com.miviro.medical.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.miviro.base.BaseActivity;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.CourseEpisode;
import com.miviro.medical.course.presenter.CoursePlayPresenter;
import com.miviro.medical.utils.Constants;
import com.miviro.medical.utils.RxBus;
import com.miviro.medical.utils.mediaplaer.JZExoPlayer;
import com.miviro.medical.widget.MyVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * The course player: the chosen episode plays above the tabs of episodes, its images and the
 * comments. Extras: the course id in "data" and "need_buy" (a paid course not bought yet: only its
 * free episodes open).
 */
@Route(path = "/course/player")
public class CoursePlayActivity extends BaseActivity implements CoursePlayPresenter.View {

    /**
     * The request code checked in onActivityResult; a result with this code and RESULT_OK
     * refreshes the comments tab.
     */
    static final int REQUEST_COMMENT = 99;

    @BindView(R.id.videoPlayer)
    MyVideoPlayer videoPlayer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private CoursePlayChildFragment childFragment;
    private CoursePlayEpisodeFragment episodeFragment;
    private CoursePlayCommentFragment commentFragment;
    private CoursePlayPresenter presenter;
    private String courseId;
    private boolean needBuy;
    /**
     * The episode last passed to play; it stays null until the first one, and the FINISH_VIDEO
     * handler checks for that.
     */
    private CourseEpisode playing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_course_play);
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra(Constants.DATA);
        // Defaults to true when the extra is missing, so only free episodes open unless the caller
        // says otherwise.
        needBuy = getIntent().getBooleanExtra(Constants.NEED_BUY, true);
        // Set before any setUp call so that every player uses JZExoPlayer.
        Jzvd.setMediaInterface(new JZExoPlayer());

        childFragment = CoursePlayChildFragment.instance(needBuy);
        episodeFragment = CoursePlayEpisodeFragment.instance(needBuy);
        commentFragment = CoursePlayCommentFragment.instance(courseId, needBuy);
        Fragment[] pages = {childFragment, episodeFragment, commentFragment};
        int[] titles = {R.string.text_episode, R.string.text_picture, R.string.text_comment};
        // The limit is pages.length - 1 = 2, so from any tab the other two pages stay attached and
        // their views remain available to setCourseEpisodes, setCourseImgs and refresh.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above, so the activity's fields refer to the pages
                // it talks to.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // an episode row tapped (CourseEpisodeViewBinder lets only the unlocked ones through)
        RxBus.singleton().toObservable(CourseEpisode.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::play);
        // Only the FINISH_VIDEO string counts; all other String events on the bus are filtered
        // out. bindToLifecycle ends both subscriptions along with the activity.
        RxBus.singleton().toObservable(String.class)
                .filter(Constants.FINISH_VIDEO::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (playing != null) learn(playing, "VIDEO");
                });

        presenter = new CoursePlayPresenter(this);
        // The load starts last, after the pages and the bus subscriptions that its result relies
        // on are in place.
        presenter.load(courseId);
    }

    @Override
    public void onLoadResult(boolean success, String msg, List<CourseEpisode> chapters) {
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        // the tabs make their lists when the pager first lays them out
        if (childFragment.getView() == null || episodeFragment.getView() == null) {
            viewPager.post(() -> onLoadResult(true, msg, chapters));
            return;
        }
        childFragment.setCourseEpisodes(chapters);
        // Plays the first episode that may be opened: the first with freeFlag 1 when needBuy is
        // set, otherwise simply the first. For example, with flags 0, 1, 1 and needBuy set, the
        // second episode plays; if none qualify, or the list is empty, nothing plays.
        for (CourseEpisode episode : chapters) {
            if (episode.freeFlag == 1 || !needBuy) {
                play(episode);
                break;
            }
        }
    }

    /**
     * Shows the episode in the player and its images in the images tab; an episode of images only
     * counts as learned once it is shown, a video once it played to the end.
     */
    private void play(CourseEpisode episode) {
        playing = episode;
        episodeFragment.setCourseImgs(episode);
        Glide.with(this).load(episode.videoImg).into(videoPlayer.thumbImageView);
        // An episode without a video URL releases any video playing and counts as learned right
        // away as IMG. An episode with a video is only set up, and is learned when FINISH_VIDEO
        // arrives.
        if (TextUtils.isEmpty(episode.sectionVideo)) {
            Jzvd.releaseAllVideos();
            learn(episode, "IMG");
        } else {
            videoPlayer.setUp(episode.sectionVideo, episode.sectionTitle, Jzvd.SCREEN_WINDOW_NORMAL);
        }
    }

    private void learn(CourseEpisode episode, String type) {
        // The report goes out and the episode is marked learned locally without waiting for the
        // presenter's answer.
        presenter.learnCourse(courseId, episode.id, type);
        episode.isLearn = 1;
        childFragment.update(episode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a comment published from the comment tab
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
            commentFragment.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every video is released when the activity pauses, so nothing keeps playing in the
        // background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it has handled the press, and in that case the activity
        // stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }
}
