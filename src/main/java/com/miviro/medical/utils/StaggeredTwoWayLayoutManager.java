/*
 * Lays out adapter items on a grid of mTotalColumnCount by mTotalRowCount cells, each
 * decoratedChildWidth by decoratedChildHeight pixels, where an item may span several columns and
 * the grid scrolls both horizontally and vertically. A SpanSizeLookup maps each position to a
 * (row, column) cell by packing spans left to right and wrapping rows, and maps a cell back to the
 * position covering it by binary search. The first visible position, row and column are the shared
 * anchor state: onLayoutChildren and the scroll methods shift that cell by at most one step, then
 * fillGrid detaches the attached views, walks the visible window cell by cell, reattaches views
 * still needed, binds new ones and recycles the rest. Scrolls larger than one cell are split into
 * one-cell steps, so the anchor never has to jump more than one row or column per fill.
 */
package com.miviro.medical.utils;

import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 双向可瀑布-可滚动布局
 */

public class StaggeredTwoWayLayoutManager extends RecyclerView.LayoutManager {

    private static final int DEFAULT_COUNT = 1;           // item个数
    private static final int DEFAULT_SIZE = 48;           // 单位item的宽和高

    private static final int DIRECTION_NONE = -1;         // 方向：无
    private static final int DIRECTION_START = 0;         // 内容从左往右移动
    private static final int DIRECTION_END = 1;           // 内容从右往左滑动
    private static final int DIRECTION_UP = 2;            // 内容向下单击翻页
    private static final int DIRECTION_DOWN = 3;          // 内容向上单击翻页


    /**
     * Maps positions to cells; a replacement set through setSpanSizeLookup is used from the next
     * layout or scroll on.
     */
    private SpanSizeLookup spanSizeLookup;

    private int decoratedChildWidth = DEFAULT_SIZE;       // item的宽度 暂且认为都是一致的
    private int decoratedChildHeight = DEFAULT_SIZE;      // item的高度
    /**
     * Set by scrollToPosition so the next onLayoutChildren starts from zero offsets instead of the
     * current first child's edges; cleared once consumed.
     */
    private boolean mForceClearOffsets;                   // 触发数据初始化之后触发的滚动
    private int mTotalColumnCount = DEFAULT_COUNT;        // 总的 columns 数量，有多少列
    private int mTotalRowCount = DEFAULT_COUNT;           // 总的行数

    private int mFirstVisiblePosition;                    // 当前显示区中的第一个位置
    private int mFirstVisibleColumn;                      // 当前显示区中对应的第一个位置的列位置
    private int mFirstVisibleRow;                         // 当前显示区中所在行 一般是上面的0，外面+1


    /**
     * Number of columns and rows fillGrid walks per pass, recomputed by updateWindowSizing and
     * capped at the grid size.
     */
    private int mVisibleColumnCount;
    private int mVisibleRowCount;

    public StaggeredTwoWayLayoutManager() {
        spanSizeLookup = new DefaultSpanSizeLookup();
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public void setDecoratedChildWidth(int decoratedChildWidth) {
        this.decoratedChildWidth = decoratedChildWidth;
    }

    public void setDecoratedChildHeight(int decoratedChildHeight) {
        this.decoratedChildHeight = decoratedChildHeight;
    }

    /**
     * requestLayout reruns onLayoutChildren, which recomputes the visible window against the new
     * totals.
     */
    public void setLayoutSize(int mTotalColumnCount, int mTotalRowCount) {
        this.mTotalRowCount = mTotalRowCount;
        this.mTotalColumnCount = mTotalColumnCount;
        requestLayout();
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is scrapped and the anchor state is left as is.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // Visible counts must be current before fillGrid uses them as loop bounds.
        updateWindowSizing();
        int childLeft;
        int childTop;
        // First layout: anchor at the top-left cell with no offset.
        if (getChildCount() == 0) {
            mFirstVisiblePosition = 0;
            mFirstVisibleRow = 0;
            mFirstVisibleColumn = 0;
            childLeft = childTop = 0;
        } else {
            View topChild = getChildAt(0);
            // The first child's edges minus padding become the starting offset; fillGrid adds the
            // padding back.
            if (!mForceClearOffsets) {
                //Pull this as our anchor point
                childLeft = getDecoratedLeft(topChild) - getPaddingLeft();
                childTop = getDecoratedTop(topChild) - getPaddingTop();
            } else {
                childLeft = childTop = 0;
                mForceClearOffsets = false;
            }

        }
        // After scrapping, fillGrid sees no children, so it takes childLeft and childTop as its
        // starting offsets.
        detachAndScrapAttachedViews(recycler);
        fillGrid(DIRECTION_NONE, childLeft, childTop, recycler, state, null);

    }

    /**
     * Zero offsets only matter when nothing is attached; the scroll callers always have children,
     * so the first child's current edges are the anchor.
     */
    private void fillGrid(int emptyRowCount, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("Staggered", "fill Grid direction " + emptyRowCount);
        fillGrid(emptyRowCount, 0, 0, recycler, state, null);
    }


    /**
     * 之前所有缓存的View都会被移除掉，然后重新加载; 之前View对应的position如果在新的页面中继续需要,就加载
     *
     * @param emptyRowCount  移动方向 DIRECTION_*
     * @param emptyLeft      没有子View时的左偏移
     * @param emptyTop       没有子View时的上偏移
     */
    private void fillGrid(int emptyRowCount, int emptyLeft, int emptyTop, RecyclerView.Recycler recycler,
                          RecyclerView.State state, SparseIntArray removedCache) {

        // 1、下一页开始的位置,以及行列和列的index
        if (mFirstVisiblePosition < 0 || mFirstVisiblePosition >= getItemCount()) {
            // A stale anchor, for example after the data shrank, restarts at the top-left cell.
            mFirstVisiblePosition = 0;
            mFirstVisibleRow = 0;
            mFirstVisibleColumn = 0;
        }
        Point point = new Point(mFirstVisibleRow, mFirstVisibleColumn);
        int before = mFirstVisiblePosition;
        // Shifts the anchor cell one step; DIRECTION_NONE leaves it, so the same window is
        // refilled in place.
        switch (emptyRowCount) {
            case DIRECTION_START:
                // 向右移动，也就是need move the travel bar to the start 向右移动, 则之前的列的个数有问题
                point.column--;
                break;
            case DIRECTION_END:
                // 向左移动，也就是need move the travel bar to the end 向左移动, 则之前的列的个数有问题
                point.column++;
                break;
            case DIRECTION_UP:
                point.row--;
                break;
            case DIRECTION_DOWN:
                point.row++;
                break;
        }

        // 当前是 row以及点位column, 后续需要那么多个View进行填充, 需要根据下一页开始的地方进行填充
        mFirstVisiblePosition = spanSizeLookup.getPositionByRowColumn(point.row, point.column, mTotalColumnCount,
                mTotalRowCount, getItemCount());
        // The anchor position is the item covering the shifted cell, or -1 when no item covers it;
        // the stored row and column keep the exact cell, which can lie inside a wide item rather
        // than at its start.
        mFirstVisibleRow = point.row;
        mFirstVisibleColumn = point.column;

        // 2、新的View容器,以及数据初始化值
        View child;
        // Keyed by adapter position so views still inside the window can be reused without
        // rebinding.
        SparseArray<View> viewCache = new SparseArray<>(getChildCount());
        // These offsets hold only when no child is attached; otherwise they are replaced from the
        // current first child below.
        int startLeftOffset = getPaddingLeft() + emptyLeft;
        int startTopOffset = getPaddingTop() + emptyTop;


        // 3、之前已经显示出来item的相关信息， 数据
        if (getChildCount() != 0) {
            // 记录上一次的偏移量，性能可能不大
            View topView = getChildAt(0);
            // Scrolling has already moved the attached children, so the first child's current
            // edges are the pixel anchor.
            startLeftOffset = getDecoratedLeft(topView);
            startTopOffset = getDecoratedTop(topView);

            // 注意：这边before 使用的是上一次缓存的值，而mFirstVisiblePosition 则是新的值
            switch (emptyRowCount) {
                case DIRECTION_START:
                    // 向右移动，也就是need move the travel bar to the start 向右移动, 则之前的列的个数有问题
                    if (before != mFirstVisiblePosition) {
                        // Stepping left onto a new item places it before the old first child: with
                        // width 48 and a new item of span 2, the anchor moves 96 pixels left. If
                        // the step stays inside the same wide item, the position is unchanged and
                        // so is the offset.
                        startLeftOffset -= decoratedChildWidth * spanSizeLookup.getSpanSize(mFirstVisiblePosition);
                    }
                    break;
                case DIRECTION_END:
                    // 向左移动，也就是need move the travel bar to the end 向左移动, 则之前的列的个数有问题
                    if (before != mFirstVisiblePosition) {
                        // Stepping right past the old first item moves the anchor right by that
                        // item's full width, e.g. 144 for span 3 at width 48.
                        startLeftOffset += decoratedChildWidth * spanSizeLookup.getSpanSize(before);
                    }
                    break;
                case DIRECTION_UP:
                    // Vertical steps always move by exactly one row height.
                    startTopOffset -= decoratedChildHeight;
                    break;
                case DIRECTION_DOWN:
                    startTopOffset += decoratedChildHeight;
                    break;
            }

            // 保持之前的镜像
            for (int i = 0; i < getChildCount(); i++) {
                child = getChildAt(i);
                // Cached under its adapter position so the fill loop can look it up.
                int position = getChildViewPosition(child);
                viewCache.put(position, child);
            }

            // 移除旧的View
            for (int i = 0; i < viewCache.size(); i++) {
                child = viewCache.valueAt(i);
                // Detached rather than recycled, so each view keeps its binding and bounds and can
                // be reattached below.
                detachView(child);
            }
        }

        // 4、布局并且计算出来item的width和height
        int row = 0;
        int column = 0;
        // 从屏幕左边开始的 column的 index 也就是一一对应
        int baseOffset = point.column - spanSizeLookup.getSpanIndex(mFirstVisiblePosition, mTotalColumnCount);
        int leftOffset = startLeftOffset;
        int topOffset = startTopOffset;
        for (row = 0; row < mVisibleRowCount; row++) {
            for (column = 0; column < mVisibleColumnCount; ) {
                // Cells are addressed relative to the anchor; out-of-range coordinates are clamped
                // by the lookup.
                int position = spanSizeLookup.getPositionByRowColumn(row + point.row,
                        column + point.column, mTotalColumnCount, mTotalRowCount, getItemCount());
                // An uncovered cell, such as the space left at a row's end when a wide item
                // wrapped, is skipped one column at a time.
                if (position == -1) {
                    column++;
                    continue;
                }

                // 检查之前的
                child = viewCache.get(position);

                // 摆放单元格，完了，必须加上
                int span = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, getTotalColumnCount());
                // Columns of this item lying left of the current cell: an item at column 2 seen
                // from column 4 gives 2, and an item that starts at the current cell gives 0.
                int startColumn = point.column + column - spanIndex;
                if (row != 0 && column == 0) {
                    // Each later row restarts from the first row's pixel anchor: with baseOffset 2
                    // and a row whose first item starts at the current column, it is placed two
                    // cell widths right of startLeftOffset.
                    leftOffset = (baseOffset - startColumn) * decoratedChildWidth + startLeftOffset;
                }

                // Advances past the columns of this item still to the right: span 3 seen 2 columns
                // in advances 1; an item starting at the current cell advances by its full span.
                column += span - startColumn;

                // 然后添加进入
                if (child == null) {
                    // New positions are bound, measured and placed at the running offset with a
                    // width of span cells, whatever size the view measured.
                    child = recycler.getViewForPosition(position);
                    addView(child);
                    measureChildWithMargins(child, 0, 0);
                    layoutDecorated(child, leftOffset, topOffset, leftOffset +
                            decoratedChildWidth * span, topOffset + decoratedChildHeight);
                } else {
                    // A reused view keeps the bounds it had, which already include the scroll
                    // offset; only new views use the computed offsets.
                    attachView(child);
                    viewCache.remove(position);
                }
                // Advances by the whole span so the next item starts right after this one.
                leftOffset += decoratedChildWidth * span;
            }
            // leftOffset is reset at the next row's first column from the anchor.
            topOffset += decoratedChildHeight;
        }

        // 5、把剩下的废弃掉
        for (int i = 0; i < viewCache.size(); i++) {
            // Views still cached were not reached by the walk, so they left the window.
            View removingView = viewCache.valueAt(i);
            recycler.recycleView(removingView);
        }
    }


    @Override
    public boolean canScrollHorizontally() {
        return true;
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // 边界检测
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        // Large scrolls are split into steps of at most one cell: dx 130 with width 48 runs as 48,
        // 48, 34.
        if (Math.abs(dx) > decoratedChildWidth) {
            int step = dx > 0 ? decoratedChildWidth : -decoratedChildWidth;
            int consumed = 0;
            while (consumed != dx) {
                int part = Math.abs(dx - consumed) > decoratedChildWidth ? step : dx - consumed;
                int moved = scrollHorizontallyBy(part, recycler, state);
                consumed += moved;
                // A step that moved less than asked hit an edge, so the rest is dropped and the
                // partial total is returned.
                if (moved != part) break;
            }
            return consumed;
        }

        // 获取第一个可见item
        View topView = getChildAt(0);
        View lastView = getChildAt(getChildCount() - 1);
        int left = getDecoratedLeft(topView);
        int right = getDecoratedRight(topView);
        // Pixel width of the attached content, from the first child's left edge to the last
        // child's right edge.
        int topBottomHeight = getDecoratedRight(lastView) - left;
        // Content narrower than the available space does not scroll.
        if (topBottomHeight < getHorizontalSpace()) {
            return 0;
        }

        // 每次最多按一个 item 宽度滚动
        int scrollRemainder = dx;
        int delta = -scrollRemainder;
        boolean firstColumn = getFirstVisibleColumn() == 0;
        // True once the window's column range reaches the grid's right edge, which is when the
        // right-edge clamp applies.
        boolean lastColumn = getLastVisibleColumn() >= getTotalColumnCount();
        if (scrollRemainder > 0) {
            //Contents are scrolling left
            //Check right bounds
            if (lastColumn) {
                //If we've reached the last column, enforce limits
                int rightOffset = getHorizontalSpace() - getDecoratedRight(lastView) + getPaddingRight();
                // Both values are negative or zero, so max picks the smaller movement, and the
                // content stops at that right-edge limit.
                delta = Math.max(-scrollRemainder, rightOffset);
            }
        } else {
            //Contents are scrolling right
            //Check left bounds
            if (firstColumn) {
                // Limits the rightward movement to what puts the first child's left edge back on
                // the left padding.
                int leftOffset = -left + getPaddingLeft();
                delta = Math.min(-scrollRemainder, leftOffset);
            }
        }
        //Offset all its children in the opposite direction of the user's
        //action.
        offsetChildrenHorizontal(delta);

        if (scrollRemainder > 0) {
            // 左边view滑动出界
            if (!lastColumn) {
                int possibleLeft = getDecoratedRight(topView);
                // Keeps the anchor column while the first item still shows more than its remaining
                // width minus one cell: a span-1 item stays until its right edge goes below 0, a
                // span-3 item seen from its first column stays while its right edge is at 96 or
                // more with width 48; otherwise the anchor moves one column right.
                if (possibleLeft >= 0 && getOffsetToRight(mFirstVisiblePosition, mFirstVisibleColumn) - decoratedChildWidth <= Math.abs(possibleLeft)) {
                    fillGrid(DIRECTION_NONE, recycler, state);
                } else {
                    fillGrid(DIRECTION_END, recycler, state);
                }
            }
        } else {
            //Contents are scrolling right
            //Check left bounds
            if (!firstColumn) {
                int possibleLeft = getDecoratedLeft(topView);
                // Keeps the anchor while the part of the first item left of the anchor column is
                // still off screen: span 1 gives 0, so any gap on the left (left above 0) steps
                // the anchor one column back; an item seen 2 columns in stays until its left edge
                // rises above -96.
                if (possibleLeft <= 0 && getOffsetToLeft(mFirstVisiblePosition, mFirstVisibleColumn) <= Math.abs(possibleLeft)) {
                    fillGrid(DIRECTION_NONE, recycler, state);
                } else {
                    fillGrid(DIRECTION_START, recycler, state);
                }
            }
        }

        //Return value determines if a boundary has been reached
        //(for edge effects and flings). If returned value does not
        //match original delta (passed in), RecyclerView will draw
        //an edge effect.
        return -delta;
    }


    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Drops every view so none from the old adapter is reused for the new one.
        removeAllViews();
    }

    @Override
    public void scrollToPosition(int position) {

        // Positions past the end are ignored; the anchor becomes the position's own cell and the
        // next layout starts there at zero offset.
        if (position >= getItemCount()) {
            return;
        }

        mForceClearOffsets = true;
        mFirstVisiblePosition = position;
        mFirstVisibleColumn = spanSizeLookup.getSpanIndex(position, getTotalColumnCount());
        mFirstVisibleRow = spanSizeLookup.getSpanGroupIndex(position, getTotalColumnCount());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        if (position >= getItemCount()) {
            return;
        }

        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The vector is the cell difference between the target and the anchor, in
                        // pixels: a target two columns right and one row down at 48 by 48 gives
                        // (96, 48).
                        Point point = spanSizeLookup.getSpanPoint(targetPosition, getTotalColumnCount(),
                                spanSizeLookup.getSpanSize(targetPosition));
                        int offsetRow = point.row - mFirstVisibleRow;
                        int offsetColumn = point.column - mFirstVisibleColumn;
                        return new PointF(offsetColumn * decoratedChildWidth,
                                offsetRow * decoratedChildHeight);
                    }
                };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // 边界检测
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        // Same one-cell splitting as horizontal scrolling, by row height.
        if (Math.abs(dy) > decoratedChildHeight) {
            int step = dy > 0 ? decoratedChildHeight : -decoratedChildHeight;
            int consumed = 0;
            while (consumed != dy) {
                int part = Math.abs(dy - consumed) > decoratedChildHeight ? step : dy - consumed;
                int moved = scrollVerticallyBy(part, recycler, state);
                consumed += moved;
                if (moved != part) break;
            }
            return consumed;
        }

        // 获取第一个view
        View topView = getChildAt(0);
        View lastView = getChildAt(getChildCount() - 1);
        int top = getDecoratedTop(topView);
        int bottom = getDecoratedBottom(lastView);
        int topBottomHeight = bottom - top;
        if (topBottomHeight < getVerticalSpace()) {
            return 0;
        }

        // 每次最多按一个 item 高度滚动
        int scrollRemainder = dy;
        int delta = -scrollRemainder;
        int totalRow = getTotalRowCount();
        boolean firstRow = getFirstVisibleRow() == 0;
        // True once the window's row range reaches the grid's bottom, which is when the bottom
        // clamp applies.
        boolean lastRow = getLastVisibleRow() >= totalRow;
        if (scrollRemainder > 0) {
            //Contents are scrolling up
            //Check bottom bounds
            if (lastRow) {
                //If we've reached the last row, enforce limits
                int bottomOffset;
                // If the last attached child is in the grid's last row its bottom edge is the
                // limit; otherwise one more row height of travel is allowed beyond it.
                if (spanSizeLookup.getSpanGroupIndex(getChildViewPosition(lastView), getTotalColumnCount()) >= totalRow - 1) {
                    bottomOffset = getVerticalSpace() - getDecoratedBottom(lastView) + getPaddingBottom();
                } else {
                    bottomOffset = getVerticalSpace() - (getDecoratedBottom(lastView) + decoratedChildHeight) + getPaddingBottom();
                }
                delta = Math.max(-scrollRemainder, bottomOffset);
            }
        } else {
            //Contents are scrolling down
            //Check top bounds
            if (firstRow) {
                int topOffset = -getDecoratedTop(topView) + getPaddingTop();
                delta = Math.min(-scrollRemainder, topOffset);
            }
        }
        //Offset all its children in the opposite direction of the user's
        //action.
        offsetChildrenVertical(delta);

        if (scrollRemainder > 0) {
            // 上面view 滑动出界
            if (getDecoratedBottom(topView) < 0 && !lastRow) {
                fillGrid(DIRECTION_DOWN, recycler, state);
            } else if (!lastRow) {
                fillGrid(DIRECTION_NONE, recycler, state);
            }
        } else {
            //Contents are scrolling down
            //Check top bounds
            if (getDecoratedTop(topView) > 0 && !firstRow) {
                fillGrid(DIRECTION_UP, recycler, state);
            } else if (!firstRow) {
                fillGrid(DIRECTION_NONE, recycler, state);
            }
        }

        return -delta;
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children are measured with these but always placed at span times the cell width by one
        // cell height.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void updateWindowSizing() {
        // One extra column covers a cell cut at each edge when scrolled: space 1000 with width 48
        // gives 20 + 1, plus 1 for the remainder of 40, so 22.
        mVisibleColumnCount = (getHorizontalSpace() / decoratedChildWidth) + 1;
        if (getHorizontalSpace() % decoratedChildWidth > 0) {
            mVisibleColumnCount++;
        }

        //Allow minimum value for small data sets
        if (mVisibleColumnCount > getTotalColumnCount()) {
            mVisibleColumnCount = getTotalColumnCount();
        }

        // Rows are counted the same way as columns, from the vertical space.
        mVisibleRowCount = (getVerticalSpace() / decoratedChildHeight) + 1;
        if (getVerticalSpace() % decoratedChildHeight > 0) {
            mVisibleRowCount++;
        }

        if (mVisibleRowCount > getTotalRowCount()) {
            mVisibleRowCount = getTotalRowCount();
        }
    }

    /**
     * Columns of the item at position that lie left of column; an item at column 2 seen from
     * column 4 gives 2.
     */
    private int getColumnToLeft(int position, int column) {
        int originIndex = spanSizeLookup.getSpanIndex(position, getTotalColumnCount());
        return column - originIndex;
    }

    private int getOffsetToLeft(int position, int column) {
        return decoratedChildWidth * getColumnToLeft(position, column);
    }

    /**
     * Columns of the item from column to its right end: span 3 seen 2 columns in gives 1.
     */
    private int getColumnToRight(int position, int column) {
        int spanSize = spanSizeLookup.getSpanSize(position);
        return spanSize - getColumnToLeft(position, column);
    }

    private int getOffsetToRight(int position, int column) {
        return decoratedChildWidth * getColumnToRight(position, column);
    }


    private int getFirstVisibleColumn() {
        return mFirstVisibleColumn;
    }

    private int getLastVisibleColumn() {
        return getFirstVisibleColumn() + mVisibleColumnCount;
    }

    private int getFirstVisibleRow() {
        return mFirstVisibleRow;
    }

    private int getLastVisibleRow() {
        return getFirstVisibleRow() + mVisibleRowCount;
    }

    private int getTotalColumnCount() {
        return mTotalColumnCount;
    }

    private int getTotalRowCount() {
        // No items or no columns means no rows.
        if (getItemCount() == 0 || mTotalColumnCount == 0) {
            return 0;
        }
        return mTotalRowCount;
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    static int getChildViewPosition(View child) {
        if (child == null) {
            return 0;
        }
        // Adapter position taken from the child's RecyclerView layout params.
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
    }

    /**
     * 根据每个 position 的 span 大小计算其所在的行和列
     */
    public static abstract class SpanSizeLookup {

        /**
         * Optional (row, column) entries keyed by position; getSpanPoint resumes its walk from the
         * nearest key below the queried position.
         */
        private SparseArray<Point> mSpanPointCache = new SparseArray<>();
        private boolean mCacheSpanIndices = true;

        public void setSpanIndexCacheEnabled(boolean cacheSpanIndices) {
            mCacheSpanIndices = cacheSpanIndices;
        }

        public void invalidateSpanIndexCache() {
            mSpanPointCache.clear();
        }

        public void setSpanPointCache(SparseArray<Point> mSpanPointCache) {
            this.mSpanPointCache = mSpanPointCache;
        }

        public boolean isSpanIndexCacheEnabled() {
            return mCacheSpanIndices;
        }

        /**
         * Columns occupied by the item at position, used both for packing cells and for
         * hit-testing them.
         */
        public abstract int getSpanSize(int position);

        /**
         * 根据点位信息来查找当前点位对应的 position, 不处理空的
         *
         * @param column     列的位置
         * @param row        行的位置
         * @param spanCount  最大列的范围
         * @param maxRow     最大行
         * @param totalCount 总数
         * @return 某个 position, 找不到返回 -1
         */
        public int getPositionByRowColumn(int row, int column, int spanCount, int maxRow, int totalCount) {
            // Out-of-range coordinates are clamped; a column clamped to spanCount lies past every
            // item, so the search then finds nothing.
            int maxColumn = spanCount;
            if (column > maxColumn) {
                column = maxColumn;
            }
            if (column < 0) {
                column = 0;
            }
            if (row > maxRow) {
                row = maxRow;
            }
            if (row < 0) {
                row = 0;
            }

            Point findPoint = new Point(row, column);
            // Positions are ordered by (row, column), so the covering item can be found by binary
            // search over all positions.
            int position = binarySearch(0, totalCount, findPoint, spanCount);
            return position;
        }

        /**
         * 由于全局点位的排列是看成一条线性的，每一个点对应的 position都是知道的，综合每一个点的大小是可控的
         * 所以很容易看出来 每一个点往下和右的层次关系
         *
         * @param now    查找起始的 position
         * @param key    需要查找的点位
         * @param length 查找的 position 个数
         * @return 包含该点位的 position, 找不到返回 -1
         */
        private int binarySearch(int now, int length, Point key, int spanCount) {
            if (length <= 0) {
                return -1;
            }
            int start = now;
            int end = now + length - 1;
            while (start < end) {
                int middle = start + ((end - start) >> 1);// 除以2，然后向下取整
                int spanSize = getSpanSize(middle);
                // Compares the key cell with the cells covered by the middle item: 0 means inside,
                // negative means before it, positive after it.
                int compare = key.distance(getSpanPoint(middle, spanCount, spanSize), spanSize);
                if (compare == 0) {
                    return middle;
                } else if (compare > 0) {
                    start = middle + 1;
                } else {
                    end = middle - 1;
                }
            }

            // The loop can end with one candidate left unchecked, so it is tested here.
            int spanSize = getSpanSize(start);
            int compare = key.distance(getSpanPoint(start, spanCount, spanSize), spanSize);
            if (compare == 0) {
                return start;
            } else {
                return -1;
            }
        }

        /**
         * 当前 position 对应的  column
         */
        public int getSpanIndex(int position, int mTotalColumnCount) {
            int positionSpanSize = getSpanSize(position);
            // A full-width item always starts at column 0, so no walk is needed.
            if (positionSpanSize == mTotalColumnCount) {
                return 0;
            }

            // 我的column就是加上所有之前的，然后多余可以放一行就+1
            Point point = getSpanPoint(position, mTotalColumnCount, positionSpanSize);
            return point.column;
        }

        /**
         * 当前 position 对应的 row group
         */
        public int getSpanGroupIndex(int position, int mTotalColumnCount) {
            // Row is found by walking the packing from the start or the nearest cached entry.
            int positionSpanSize = getSpanSize(position);
            // 我的column就是加上所有之前的，然后多余可以放一行就+1
            Point point = getSpanPoint(position, mTotalColumnCount, positionSpanSize);
            return point.row;
        }

        /**
         * 获取每一个 position 对应的 column 和 row 的值
         */
        private Point getSpanPoint(int position, int mTotalColumnCount, int positionSpanSize) {
            int startPosition = 0;
            int column = 0;
            int row = 0;

            // With cached entries, the walk starts just after the nearest cached position below
            // this one.
            if (mCacheSpanIndices && mSpanPointCache.size() > 0) {
                final int prevKey = findReferenceIndexFromCache(position);
                if (prevKey >= 0) {
                    column = mSpanPointCache.get(prevKey).column + getSpanSize(prevKey);
                    row = mSpanPointCache.get(prevKey).row;
                    startPosition = prevKey + 1;
                }
            }
            Point add;
            for (int i = startPosition; i < position; i++) {
                add = new Point(row, column);
                int size = getSpanSize(i);
                column += size;
                // A row filled exactly starts the next row at column 0.
                if (column == mTotalColumnCount) {
                    row++;
                    column = 0;
                } else if (column > mTotalColumnCount) {
                    row++;
                    // An item that overflows the row goes to the start of the next row, so the
                    // next free column is its size: columns 4, sizes 3 then 2 put the second item
                    // at row 1, column 0 and the next item at column 2.
                    column = size;
                }
            }

            // 前面用当前的点位判断了前面不能一行一列放下的，现在当前的点的占有空间大了也要往下放的
            if (column + positionSpanSize > mTotalColumnCount) {
                // The queried item itself also moves to the next row if its span does not fit
                // after the previous items.
                row += 1;
                column = 0;
            }
            add = new Point(row, column);

            return add;
        }

        /**
         * Returns the largest cached position strictly below position, or -1: with keys 0, 10 and
         * 20, position 15 gives 10 and position 10 gives 0.
         */
        int findReferenceIndexFromCache(int position) {
            int lo = 0;
            int hi = mSpanPointCache.size() - 1;

            while (lo <= hi) {
                final int mid = (lo + hi) >>> 1;
                final int midVal = mSpanPointCache.keyAt(mid);

                if (midVal < position) {
                    lo = mid + 1;
                } else {
                    hi = mid - 1;
                }
            }
            int index = lo - 1;
            if (index >= 0 && index < mSpanPointCache.size()) {
                return mSpanPointCache.keyAt(index);
            }
            return -1;
        }
    }

    /**
     * 默认情况下，所有的点的大小都是1
     */
    public final static class DefaultSpanSizeLookup extends SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Every item takes one cell.
            return 1;
        }

        /**
         * 直接对多行多列的 column 取余即可
         */
        @Override
        public int getSpanIndex(int position, int mTotalColumnCount) {
            // With single-cell items the column is just the position modulo the column count, with
            // no walk.
            return position % mTotalColumnCount;
        }
    }

    /**
     * Grid cell as row and column; equality compares the "row-column" text.
     */
    public static class Point {
        int column;
        int row;


        public Point(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return String.valueOf(row + "-" + column);
        }

        @Override
        public boolean equals(Object obj) {
            return TextUtils.equals(obj.toString(), this.toString());
        }

        /**
         * Orders this key cell against an item at point spanning spanSize columns: earlier row
         * gives -1, later row 1; in the same row 0 if this column is inside [point.column,
         * point.column + spanSize), else -1 before and 1 after.
         */
        public  int distance(Point point, int spanSize) {
            if (this.row < point.row) {
                return -1;
            } else if (this.row > point.row) {
                return 1;
            } else {
                if (point.column > this.column) {
                    return -1;
                } else if (point.column <= this.column && point.column + spanSize > this.column) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }
}
