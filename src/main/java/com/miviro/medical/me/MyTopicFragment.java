/*
 * Hosts the my-topic screen: three MyTopicChildFragment tabs for published topics, drafts and
 * commented topics, and a toolbar button that opens the publish-topic screen for a result. The tab
 * fragments are held in fragmentSparseArray by index and served to the pager adapter from there.
 * Each resume reloads the visible tab, and a successful activity result is passed to every tab.
 */
package com.miviro.medical.me;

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

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;

@Route(path = "/user/my_topic")
public class MyTopicFragment extends ToolbarFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    SparseArray<Fragment> fragmentSparseArray;
    String[] titles = {"已发布", "草稿箱", "我评论的"};

    @Override
    public int layoutRes() {
        return R.layout.frag_my_topic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.my_topic);
        // Request code 111 brings the publish screen's result back to onActivityResult below.
        toolbar.addImageMenu(R.drawable.icon_add, v -> ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/publish/topic").build())
                .navigation(getActivity(), 111));
        fragmentSparseArray = new SparseArray<>();
        fragmentSparseArray.put(0, MyTopicChildFragment.instance("MYPUBLISHED"));
        fragmentSparseArray.put(1, MyTopicChildFragment.instance("MYDRAFTBOX"));
        // The comment tab is built with the operate control hidden.
        fragmentSparseArray.put(2, MyTopicChildFragment.instance("MYCOMMENT", false));
        // Tabs still held by the child fragment manager are reused in place of the new instances.
        for (int i = 0; i < fragmentSparseArray.size(); i++) {
            Fragment restored = getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (restored != null) {
                fragmentSparseArray.put(i, restored);
            }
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
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the publish screen, so the visible tab
        // reloads even without a result. The entries are MyTopicChildFragment instances, which the
        // cast relies on.
        int position = viewPager.getCurrentItem();
        if (fragmentSparseArray.get(position) != null) {
            MyTopicChildFragment fragment = (MyTopicChildFragment) fragmentSparseArray.get(position);
            fragment.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child repeats the RESULT_OK check, then clears and reloads its list.
        if (resultCode == Activity.RESULT_OK) {
            // pass the result on to every tab so each list reloads
            for (int i = 0; i < fragmentSparseArray.size(); i++) {
                fragmentSparseArray.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
