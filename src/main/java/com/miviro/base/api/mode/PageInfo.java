/*
 * Paged list result; isEnd is true when pageNum is at or past pages, e.g. page 3 of 3, or any page
 * when pages is 0.
 */
package com.miviro.base.api.mode;

import java.util.List;

public class PageInfo<E> {
    public int pages;
    public List<E> list;
    public int pageNum;
    public int pageSize;
    public int startRow;
    public int total;
    public boolean hasPrePage;
    public boolean hasNextPage;

    public boolean isEnd() {
        return pageNum >= pages;
    }

}
