/*
 * Scroll listener that, on each scroll, records the positions of the first visible and the first
 * fully visible item of a list. It fetches and casts the layout manager on the first scroll, so
 * the list must use a LinearLayoutManager.
 */
package com.welsatix.technology.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class AutoScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager manager;
    int firstVisiblePosition = 0;
    int firstCompletePosition = 0;
    int firstCompleteVisibleY;
    int firstCompleteVisibleItemHeight;
    int[] location  = new int[2];
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The manager is cached once, so swapping the layout manager later is not seen here.
        if(manager == null){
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
