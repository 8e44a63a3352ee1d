/*
 * onCreate starts ImageInfoPresenter.load for the start images, and the result decides the path. A
 * failed, null or empty list goes straight to enterMain; otherwise the list feeds a pager of
 * ImageFragment pages. showEnter runs for the first page and on each page change, showing the
 * enter button only on a page that ends the run. enterMain serves both as the button's click
 * handler and as the fallback, and it finishes this activity so back doesn't return here.
 */
package com.miviro.medical.pub;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseActivity;
import com.miviro.medical.R;
import com.miviro.medical.pub.mode.ImageInfo;
import com.miviro.medical.pub.presenter.ImageInfoPresenter;

import java.util.List;

/**
 * The launcher: pages of the start images from the backend; the last one (or none) goes on to
 * the main screen.
 */
@Route(path = "/pub/welcome")
public class WelcomeActivity extends BaseActivity implements ImageInfoPresenter.View {

    /**
     * fileType of the start images in getImageInfoList.
     */
    private static final String START_IMAGES = "STARTPAGE";

    @BindView(R.id.welcomePager)
    ViewPager viewPager;
    @BindView(R.id.enterTv)
    View enterView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        new ImageInfoPresenter(this).load(START_IMAGES);
    }

    @Override
    public void onLoadResult(boolean success, String msg, List<ImageInfo> info) {
        // Any failure, or nothing to show, skips the welcome pages entirely.
        if (!success || info == null || info.isEmpty()) {
            enterMain();
            return;
        }
        // The adapter reads the same list that showEnter uses, so pager positions and list indexes
        // match.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(info.get(position));
            }

            @Override
            public int getCount() {
                return info.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnter(info, position);
            }
        });
        // ViewPager doesn't report the first page through onPageSelected, so the button state for
        // page 0 is set here.
        showEnter(info, 0);
    }

    private void showEnter(List<ImageInfo> info, int position) {
        // With 3 images and none flagged, only position 2 shows the button; a flag on position 1
        // shows it there as well.
        boolean last = info.get(position).last || position == info.size() - 1;
        enterView.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.enterTv)
    void enterMain() {
        // finish right after navigating takes the welcome screen off the back stack.
        ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(this);
        finish();
    }
}
