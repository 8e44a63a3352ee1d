package com.miviro.medical.widget.Utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.FooterViewBinder;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.multitype.mode.ViewStatus;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A MultiTypeAdapter for paged lists. Once attached to its RecyclerView it asks its
 * {@link OnLoadMoreListener} for the next page when the last row comes into view, shows a footer
 * row while the page loads and, after the last page, a "no more" footer.
 * <p>
 * A page is done with loadComplete() followed, on success, by addAll(page, isEnd); the caller then
 * notifies the adapter. clear() starts the list over.
 */
public class LoadMoreAdapter extends MultiTypeAdapter {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    /**
     * The rows shown, the footer included while one is shown (always the last row).
     */
    public Items items;

    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private ViewStatus footer;
    private boolean loading;
    private boolean end;
    /**
     * Set when a page ended without rows being added (a failed request); the next page is then
     * asked for only on a user scroll, not again by itself.
     */
    private boolean failed;
    private boolean loadMoreEnable = true;

    public LoadMoreAdapter() {
        items = new Items();
        setItems(items);
        // Every footer row is a ViewStatus item drawn by this binder.
        register(ViewStatus.class, new FooterViewBinder());
    }

    /**
     * Shows this adapter in the RecyclerView, whose layout manager must be set, and watches its
     * scrolling for the next page.
     */
    public void attachRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Not set again when already this adapter, which would rebind every row.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
        // Each call adds another listener, so attach only once per RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // (0, 0) comes after a layout: a page too short to fill the screen asks for the
                // next one by itself.
                boolean byUser = dx != 0 || dy != 0;
                if (byUser || !failed) {
                    // The rows must not change inside a scroll or layout pass.
                    view.post(() -> checkLoadMore(byUser));
                }
            }
        });
    }

    public void setLoadMore(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * false: a list of one page, which never asks for more.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    private void checkLoadMore(boolean byUser) {
        // An empty list is filled by the first-page load, not from here.
        if (recyclerView == null || loadMoreListener == null || !loadMoreEnable || loading || end || dataCount() == 0) {
            return;
        }
        if (!byUser && failed) {
            return;
        }
        // Loads only when the last row, the footer included, is in view.
        if (lastVisiblePosition() < items.size() - 1) {
            return;
        }
        // Set before loadMore() so further scrolls do not ask again, and a listener that finishes
        // at once still sees a load in progress.
        loading = true;
        failed = false;
        // Only the footer insert is notified here; the caller notifies after the page.
        showFooter(new ViewStatus(recyclerView.getContext().getString(R.string.load_more_loading)));
        loadMoreListener.loadMore();
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // Staggered grids report one position per span; the largest is the last row shown.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Other layout managers never trigger a load.
        return RecyclerView.NO_POSITION;
    }

    /**
     * Ends the current load, successful or not; the loading footer goes away.
     */
    public void loadComplete() {
        // Every end of a load marks it failed; a following addAll clears that, so only a load with
        // no addAll stays failed.
        if (loading) {
            failed = true;
        }
        loading = false;
        removeFooter();
    }

    /**
     * Appends a page of rows.
     *
     * @param isEnd true when no page follows; the list then stops asking for more and, if it can
     *              load pages, shows the "no more" footer
     */
    public void addAll(List<?> list, boolean isEnd) {
        // The footer leaves items without a notify; the caller notifies after addAll.
        removeFooter();
        failed = false;
        if (list != null) {
            items.addAll(list);
        }
        end = isEnd;
        // The "no more" footer appears only in a list that has rows and can page, so an empty
        // result shows none.
        if (end && loadMoreListener != null && loadMoreEnable && recyclerView != null && dataCount() > 0) {
            footer = new ViewStatus(ViewStatus.END, recyclerView.getContext().getString(R.string.load_more_end));
            items.add(footer);
        }
    }

    /**
     * Appends one row, before the footer if one is shown.
     */
    public void add(Object item) {
        // Looked up each time, since rows may have moved the footer.
        int footerIndex = footer == null ? -1 : items.indexOf(footer);
        if (footerIndex >= 0) {
            items.add(footerIndex, item);
        } else {
            items.add(item);
        }
    }

    public void remove(Object item) {
        items.remove(item);
    }

    /**
     * Empties the list for a reload from the first page.
     */
    public void clear() {
        items.clear();
        // Dropped with the rows, so dataCount() and add() no longer look for it.
        footer = null;
        loading = false;
        end = false;
        failed = false;
        notifyDataSetChanged();
    }

    @Override
    public Items getItems() {
        return items;
    }

    public Object getItems(int position) {
        return items.get(position);
    }

    /**
     * Whether a banner row is already in the list, so a reload does not add a second one.
     */
    public boolean hasBanner() {
        for (Object item : items) {
            if (item instanceof BannerModule) {
                return true;
            }
        }
        return false;
    }

    private int dataCount() {
        // Checks contains because items is public and the footer may already be gone, e.g. 20 rows
        // plus footer counts 20.
        return footer != null && items.contains(footer) ? items.size() - 1 : items.size();
    }

    private void showFooter(ViewStatus status) {
        removeFooter();
        footer = status;
        items.add(footer);
        notifyItemInserted(items.size() - 1);
    }

    private void removeFooter() {
        if (footer != null) {
            items.remove(footer);
            footer = null;
        }
    }
}
