/*
 * Holds one page of a paged list together with its paging counters. isEnd reports whether the
 * current page is the last.
 */
package com.miviro.medical.api.mode;

import java.util.List;

public class PageInfo<E> {

    public int total;
    public boolean hasNextPage;
    public int startRow;
    public int pageNum;
    public int pageSize;
    public boolean hasPrePage;
    public int pages;

    public List<E> list;

    public boolean isEnd(){
        // For example, pageNum 3 of 3 pages is the end, and 0 pages counts as ended for any
        // pageNum of 0 or more.
        return pageNum >= pages;
    }
}
