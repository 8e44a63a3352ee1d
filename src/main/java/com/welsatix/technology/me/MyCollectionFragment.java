/*
 * Shows the user's collections as tabs over a ViewPager, with one child list fragment per tab.
 * When the view is created, the user's type is read from an app-wide "user" tag. An "ASSISTANT"
 * gets only the topic page, and every other type gets topic, course and meeting pages. The pager
 * adapter takes pages and their count from the sparse array, and titles from a fixed three-entry
 * array indexed by the same position, so the page count never exceeds the titles.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.miviro.base.ToolbarFragment;

@Route(path = "/user/my_collection")
public class MyCollectionFragment extends ToolbarFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    String[] titles = new String[]{"话题", "课程", "会议"};
    SparseArray<Fragment> fragmentSparseArray;

    @Override
    public int layoutRes() {
        return R.layout.frag_my_topic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.my_collection);
        fragmentSparseArray = new SparseArray<>();
        // The tag is cast to User directly, which assumes it was stored before this screen opens.
        String userType = ((User) MiviRoApp.getInstance().getTag("user")).getUserType();
        if ("ASSISTANT".equals(userType)) {
            fragmentSparseArray.put(0, MyCollectTopicFragment.newInstance());
        } else {
            fragmentSparseArray.put(0, MyCollectTopicFragment.newInstance());
            fragmentSparseArray.put(1, MyCollectCourseFragment.instance());
            fragmentSparseArray.put(2, MyCollectMeetFragment.instance());
        }
        // FragmentPagerAdapter asks getItem only for positions it has no fragment for under the
        // child fragment manager. The instances in the sparse array are therefore created once per
        // view creation.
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
                return titles[position];
            }
        });
        // This runs after the adapter is set, so the tab labels are taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
