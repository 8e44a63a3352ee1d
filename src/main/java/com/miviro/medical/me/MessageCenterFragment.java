/*
 * Hosts the message center as a tabbed pager of child screens. Assistant users get a single
 * notification page with the tabs hidden; everyone else gets notification and private-letter
 * pages. The toolbar's mark-read item asks the notification page to mark everything read.
 * fragmentSparseArray is both the pager's source and the lookup for that item, and the adapter
 * keeps it pointing at the pages the pager actually shows.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;

@Route(path = "/user/message_center")
public class MessageCenterFragment extends ToolbarFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    FragmentStatePagerAdapter adapter;

    /**
     * Page fragments keyed by position; instantiateItem overwrites entries with the live
     * instances.
     */
    SparseArray<Fragment> fragmentSparseArray;

    /**
     * Tab titles by position; with one page only the first is used.
     */
    String[] titles = {"通知", "私信"};

    @Override
    public int layoutRes() {
        return R.layout.frag_toolbar_viewpage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.my_message);
        toolbar.addTextMenu(R.string.text_mark_readed, v -> {
            onClearClick();
        });

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Expects the cached user to be set, since getUserType is called on it directly.
        User user = (User) MiviRoApp.getInstance().getTag("user");

        fragmentSparseArray = new SparseArray<>();
        if ("ASSISTANT".equals(user.getUserType())) {
            tabLayout.setVisibility(View.GONE);
            fragmentSparseArray.put(0, new MessageFragment());
        } else {
            fragmentSparseArray.put(0, new MessageFragment());
            fragmentSparseArray.put(1, new PersonalLetterFragment());
        }
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentSparseArray.get(position);
            }

            @Override
            public int getCount() {
                return fragmentSparseArray.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The state pager may restore saved fragments instead of calling getItem, so the
                // array is updated here; otherwise readAll would reach a fresh, never-shown
                // instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentSparseArray.put(position, fragment);
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onClearClick() {
        int position = viewPager.getCurrentItem();

        // Only the notification page reacts; on the private-letter page the menu item does
        // nothing.
        switch (position) {
            case 0:
                MessageFragment fragment = (MessageFragment) fragmentSparseArray.get(0);
                // Null when the page has not been created yet.
                if (fragment != null) {
                    fragment.readAll();
                }
                break;
        }
    }
}
