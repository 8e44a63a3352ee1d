// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), written from the program's use.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown above the content while it is pulled and while it refreshes.
 */
public interface RefreshHeader {

    View getView();

    /**
     * @param percent how far the header is pulled out, 1 when it is fully out
     */
    void onPulling(float percent);

    void onRefreshing();

    /**
     * In SmartRefreshLayout this also takes the layout and returns a delay in milliseconds.
     */
    void onFinish(boolean success);
}
