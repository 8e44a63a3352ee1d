/*
 * Shows the user's topics as three swipeable tabs, each backed by a MyTopicChildFragment created
 * with its own list-type key, and adds a toolbar button that opens the topic-publishing screen.
 * The fragments live in fragmentSparseArray, keyed by tab position. The pager adapter, onResume
 * and onActivityResult all share that array, so it must be filled in onViewCreated before either
 * lifecycle callback runs. On resume only the visible tab is refreshed; on a successful result
 * every tab receives it.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;

@Route(path = "/user/my_topic")
public class MyTopicFragment extends ToolbarFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the child fragment for each tab position 0 to 2; the adapter overwrites entries with
     * the instances actually attached, so later calls reach the fragments on screen.
     */
    SparseArray<Fragment> fragmentSparseArray;
    /**
     * Tab titles indexed by position, in the same order as the entries put into
     * fragmentSparseArray; the two must stay the same length or getPageTitle goes out of bounds.
     */
    String[] titles = {"已发布", "草稿箱", "我评论的"};

    @Override
    public int layoutRes() {
        return R.layout.frag_my_topic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.my_topic);
        // Request code 111 routes the publish screen's result back through onActivityResult on
        // this fragment.
        toolbar.addImageMenu(R.drawable.icon_add, v -> {
            ARouter.getInstance().build(RouteUtils.createFragment("/user/publish/topic").build())
                    .navigation(getActivity(), 111);
        });

        fragmentSparseArray = new SparseArray<>();
        fragmentSparseArray.put(0, MyTopicChildFragment.instance("MYPUBLISHED"));
        fragmentSparseArray.put(1, MyTopicChildFragment.instance("MYDRAFTBOX"));
        fragmentSparseArray.put(2, MyTopicChildFragment.instance("MYCOMMENT", false));

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentSparseArray.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager hands back its restored fragment instead of calling
                // getItem, so keep whichever instance is actually attached.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentSparseArray.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                // The tab count comes from the array, so adding a tab means adding both an entry
                // here and a title in titles.
                return fragmentSparseArray.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the tab currently shown is refreshed; for example, returning while the drafts tab
        // at position 1 is visible reloads just that list.
        int position = viewPager.getCurrentItem();
        if (fragmentSparseArray.get(position) != null) {
            // The cast holds because every entry created in onViewCreated is a
            // MyTopicChildFragment.
            MyTopicChildFragment fragment = (MyTopicChildFragment) fragmentSparseArray.get(position);
            fragment.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are sent to all three children rather than routed by request code, so each child
        // sees every code and decides for itself whether to act.
        if (resultCode == Activity.RESULT_OK) {
            for (int i = 0; i < fragmentSparseArray.size(); i++) {
                fragmentSparseArray.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
