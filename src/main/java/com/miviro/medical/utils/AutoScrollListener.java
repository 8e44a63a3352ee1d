/*
 * Records, as a RecyclerView with a LinearLayoutManager scrolls, the adapter positions of its
 * first visible row and its first fully visible row.
 */
package com.miviro.medical.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/***
 * 滚动时记录列表的第一个可见位置和第一个完全可见位置
 */
public class AutoScrollListener extends RecyclerView.OnScrollListener {

    int firstVisiblePosition = 0;
    int firstCompletePosition = 0;
    int firstCompleteVisibleY;
    int firstCompleteVisibleItemHeight;
    LinearLayoutManager manager;
    int[] location = new int[2];

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Fetched on the first scroll and then reused; a layout manager that is not a
        // LinearLayoutManager makes this cast throw.
        if (manager == null) {
            manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        firstVisiblePosition = manager.findFirstVisibleItemPosition();
        firstCompletePosition = manager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
