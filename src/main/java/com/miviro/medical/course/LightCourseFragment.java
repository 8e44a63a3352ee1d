/*
 * Shows light courses as tabs, one page per label. Creating the view starts a CourseLabelPresenter
 * load. Its result arrives in onLoadResult, which either builds the pager from the returned labels
 * or shows the error message as a toast. The tabs follow the pager through setupWithViewPager, and
 * the search button routes to the course search page.
 */
package com.miviro.medical.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.course.presenter.CourseLabelPresenter;

import me.drakeet.multitype.Items;

/*
*   轻量课程
* */

@Route(path = "/course/light_course")
public class LightCourseFragment extends BaseFragment implements ICommonView {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Maps each page index to its child fragment. initUi fills it and the pager adapter reads it,
     * so getItem and getCount work from the same set.
     */
    SparseArray<Fragment> fragmentSparseArray;

    @Override
    public int layoutRes() {
        return R.layout.frag_light_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentSparseArray = new SparseArray<>();
        new CourseLabelPresenter(this).load();
    }

    private void initUi(Items items) {
        // Cleared first so that a repeated load replaces the pages and leaves no stale indexes
        // beyond the new count.
        fragmentSparseArray.clear();
        int i = 0;
        for (Object object : items) {
            // Every item must be a Label; any other type throws ClassCastException here.
            Label label = (Label) object;
            //建立索引对应Fragment
            fragmentSparseArray.put(i, LightCourseChildFragment.instance(label));
            i++;
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentSparseArray.get(position);
            }

            @Override
            public int getCount() {
                return fragmentSparseArray.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Tab titles use the item's toString at the same index as the fragment, so the tab
                // order matches the page order.
                return items.get(position).toString();
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // Keeps as many offscreen pages as there are labels, so every page stays alive. With 4
        // labels the limit is 4, and switching tabs never recreates a child fragment.
        viewPager.setOffscreenPageLimit(fragmentSparseArray.size());
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/course/search").build()).navigation(getActivity());
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        if (isSuccess) {
            initUi(data);
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
