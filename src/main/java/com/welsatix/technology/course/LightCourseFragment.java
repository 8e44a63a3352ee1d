/*
 * Shows one tab per course Label. CourseLabelPresenter loads the labels, and onLoadResult passes
 * them to initUi, which creates a LightCourseChildFragment for each label and connects the
 * ViewPager and TabLayout. A failed load only shows a toast and leaves the pager without an
 * adapter. The search button opens the course search page through ARouter.
 */
package com.welsatix.technology.course;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.course.presenter.CourseLabelPresenter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;

import me.drakeet.multitype.Items;

@Route(path = "/course/light_course")
public class LightCourseFragment extends BaseFragment implements ICommonView {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    SparseArray<Fragment> fragmentSparseArray;

    @Override
    public int layoutRes() {
        return R.layout.frag_light_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before the presenter reports back, since initUi fills it.
        fragmentSparseArray = new SparseArray<>();
        new CourseLabelPresenter(this).load();
    }

    private void initUi(Items items) {
        fragmentSparseArray.clear();
        // Every item is cast to Label, so the presenter must deliver only Labels; index i becomes
        // page i.
        for (int i = 0; i < items.size(); i++) {
            fragmentSparseArray.put(i, LightCourseChildFragment.instance((Label)items.get(i)));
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
                // The tab text comes from each Label's toString.
                return items.get(position).toString();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Keeps every tab alive instead of the default of one neighbour on each side. Child
        // fragments then keep their views and do not rerun autoRefresh when the user swipes. With
        // no labels the value 0 is below ViewPager's minimum, so it falls back to 1.
        viewPager.setOffscreenPageLimit(fragmentSparseArray.size());
    }

    @OnClick(R.id.ib)
    void onSearchClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/course/search").build())
                .navigation(getActivity());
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
