/*
 * Shows the user's courses as four tabs, each a MyCourseChildFragment built with its own type
 * string, from "MYCOURSEALL" to "MYCOURSEFINISH". A filter icon in the toolbar opens a drop-down
 * popup of sort options. Choosing an option reloads only the page currently shown, using that
 * option's type as the sort condition. Returning from another activity reloads the current page in
 * the default order. The sparse array holds the children by tab position, and the titles array
 * must stay aligned with it.
 */
package com.welsatix.technology.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.FilterViewBinder;
import com.welsatix.technology.me.mutitype.mode.Filter;
import com.welsatix.technology.widget.OnItemClickListener;
import com.miviro.base.ToolbarFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/my_course")
public class MyCourseFragment extends ToolbarFragment implements OnItemClickListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The popup, its list, adapter and items are built on the first showPopup call and reused
     * after that. temp holds the Filter that is currently chosen.
     */
    PopupWindow popup;
    RecyclerView recyclerView;
    MultiTypeAdapter adapter;
    Items items;
    Filter temp;


    String[] titles = new String[]{"全部", "未开始", "学习中", "已完成"};
    /**
     * Keys are pager positions, and both getItem and item() look children up with the current
     * position.
     */
    SparseArray<MyCourseChildFragment> fragmentSparseArray;

    @Override
    public int layoutRes() {
        return R.layout.frag_my_topic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.my_course);
        toolbar.addImageMenu(R.drawable.icon_filter, v -> showPopup());
        fragmentSparseArray = new SparseArray<>();
        fragmentSparseArray.put(0, MyCourseChildFragment.instance("MYCOURSEALL"));
        fragmentSparseArray.put(1, MyCourseChildFragment.instance("MYCOURSENOSTART"));
        fragmentSparseArray.put(2, MyCourseChildFragment.instance("MYCOURSESTARTED"));
        fragmentSparseArray.put(3, MyCourseChildFragment.instance("MYCOURSEFINISH"));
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

    private void showPopup() {
        // The popup is built only once, so later calls just show it again and the options list and
        // chosen entry persist.
        if (popup == null) {
            items = new Items();
            // "BUYTIME" starts out selected, which is the same order the children load with by
            // default.
            temp = new Filter("BUYTIME", "默认", true);
            items.add(temp);
            items.add(new Filter("LEARNTIME", "最近学习"));
            items.add(new Filter("DIFFICULLTYDESC", "难度升序"));
            items.add(new Filter("DIFFICULLTY", "难度降序"));
            popup = new PopupWindow();
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MultiTypeAdapter();
            adapter.setItems(items);
            adapter.register(Filter.class, new FilterViewBinder(this));
            recyclerView.setAdapter(adapter);
            // Height is the screen height minus the toolbar and status bar heights, so the popup
            // covers the area under the toolbar. For example, a 1920px screen with a 168px toolbar
            // and a 72px status bar gives 1680px. The final true makes the popup focusable.
            popup = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    QMUIDisplayHelper.getScreenHeight(getActivity())
                            - getResources().getDimensionPixelSize(R.dimen.toolbar_height)
                            - QMUIDisplayHelper.getStatusBarHeight(getActivity()), true);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        }
        popup.showAsDropDown(toolbar);
    }

    @Override
    public void item(int position) {
        if (temp != null) temp.selected = false;
        popup.dismiss();
        MyCourseChildFragment fragment = fragmentSparseArray.get(viewPager.getCurrentItem());
        temp = (Filter) items.get(position);
        if (fragment != null) fragment.refresh(temp.type);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload uses refresh() and so the default order, which drops any sort picked from the
        // popup for that page.
        if (fragmentSparseArray != null && fragmentSparseArray.get(viewPager.getCurrentItem()) != null) {
            MyCourseChildFragment fragment = fragmentSparseArray.get(viewPager.getCurrentItem());
            if (fragment != null) fragment.refresh();
        }
    }
}
