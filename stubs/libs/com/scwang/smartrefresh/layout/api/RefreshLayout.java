// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written from the program's use.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that the user pulls down to refresh its content.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Shows the header as refreshing and calls the refresh listener; false when refreshing is off
     * or already running.
     */
    boolean autoRefresh();

    /**
     * Ends a refresh: the header reports it done and slides back.
     */
    RefreshLayout finishRefresh();

    RefreshHeader getRefreshHeader();
}
