/*
 * Hosts the my-course screen: four tabs of MyCourseChildFragment, one per course status, and a
 * toolbar filter button that opens a dropdown of sort orders. The tab fragments live in
 * fragmentSparseArray, keyed by tab index, and the pager adapter serves them from there. Picking a
 * sort order in the popup reaches item through FilterViewBinder, which refreshes only the visible
 * tab with that order. An activity result refreshes the visible tab with the default order.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.FilterViewBinder;
import com.miviro.medical.me.mutitype.mode.Filter;
import com.miviro.medical.widget.OnItemClickListener;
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
     * Keys 0 to 3 match the positions in titles, so key 1 is the tab titled by titles[1].
     */
    SparseArray<MyCourseChildFragment> fragmentSparseArray;
    String[] titles = {"全部", "未开始", "学习中", "已完成"};
    PopupWindow popup;
    MultiTypeAdapter adapter;
    Items items;
    /**
     * Holds the currently chosen filter. It starts as the default "BUYTIME" entry once the popup
     * is first built, and item replaces it.
     */
    Filter temp;
    RecyclerView recyclerView;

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
        // Each key gets the status type its tab loads. getItem and getCount read only this array,
        // so adding a tab means adding an entry here and a matching title.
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

    /**
     * Builds the filter list and the popup only on the first call and reuses them afterwards, so
     * the selection flags held in the Filter items persist between openings.
     */
    private void showPopup() {
        if (popup == null) {
            items = new Items();
            // The third argument marks this default entry as selected.
            temp = new Filter("BUYTIME", "默认", true);
            items.add(temp);
            items.add(new Filter("LEARNTIME", "最近学习"));
            items.add(new Filter("DIFFICULLTY", "难度升序"));
            items.add(new Filter("DIFFICULLTYDESC", "难度降序"));
            popup = new PopupWindow();
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MultiTypeAdapter();
            adapter.setItems(items);
            adapter.register(Filter.class, new FilterViewBinder(this));
            recyclerView.setAdapter(adapter);
            // The height is the screen height minus the toolbar and status bar heights, so the
            // popup, shown below the toolbar, fills the rest of the screen. For example, 1920 −
            // 168 − 72 gives 1680 pixels. The last argument makes it focusable.
            popup = new PopupWindow(recyclerView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    QMUIDisplayHelper.getScreenHeight(getActivity()) -
                            getResources().getDimensionPixelSize(R.dimen.toolbar_height) -
                            QMUIDisplayHelper.getStatusBarHeight(getActivity()), true);
            // Together with the background drawable set below, this lets a touch outside the list
            // close the popup.
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        }
        popup.showAsDropDown(toolbar);
    }

    /**
     * position is the row tapped in the filter list and indexes items.
     */
    @Override
    public void item(int position) {
        // Clears the flag on the filter chosen before, so its row no longer shows as selected
        // after the redraw below.
        if (temp != null)
            temp.selected = false;
        popup.dismiss();
        // Only the visible tab reloads with the new order; the other tabs keep whatever order they
        // last loaded.
        MyCourseChildFragment fragment = fragmentSparseArray.get(viewPager.getCurrentItem());
        temp = (Filter) items.get(position);
        if (fragment != null)
            fragment.refresh(temp.type);
        // Redraws the filter rows so their selected state matches the flags.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentSparseArray != null && fragmentSparseArray.get(viewPager.getCurrentItem()) != null) {
            MyCourseChildFragment fragment = fragmentSparseArray.get(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
