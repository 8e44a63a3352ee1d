/*
 * Hosts the user's collections as tabbed pages. It reads the cached user and fills a
 * position-to-fragment map. That map backs a pager adapter, which TabLayout mirrors as tabs.
 * Assistant users get only the topic page; everyone else gets topics, courses and conferences.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;

@Route(path = "/user/my_collection")
public class MyCollectionFragment extends ToolbarFragment {



  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;

  SparseArray<Fragment> fragmentSparseArray;
  /**
   * Titles are looked up by page position, so entry 0 goes with the topic page; with a single page
   * only titles[0] is used.
   */
  String[] titles = new String[]{"话题", "课程", "会议"};

  @Override
  public int layoutRes() {
    return R.layout.frag_my_topic;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setCenterTitle(R.string.my_collection);

    fragmentSparseArray = new SparseArray<>();
    User user = MiviRoApp.getInstance().getTag("user");
     // The page count comes from the map size: 1 for an ASSISTANT user, 3 otherwise.
     if ("ASSISTANT".equals(user.getUserType())) {
       fragmentSparseArray.put(0, MyCollectTopicFragment.newInstance());
     } else {
       fragmentSparseArray.put(0, MyCollectTopicFragment.newInstance());
       fragmentSparseArray.put(1, MyCollectCourseFragment.instance());
       fragmentSparseArray.put(2, MyCollectMeetFragment.instance());
     }
    viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // Pages come from the map filled above, keyed by the same positions 0 to 2 that index the
        // titles.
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


    // Called after setAdapter so the tabs are built from the adapter's pages and titles.
    tabLayout.setupWithViewPager(viewPager);
  }
}
