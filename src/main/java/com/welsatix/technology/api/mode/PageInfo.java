/*
 * Paging metadata plus the items of one page.
 */
package com.welsatix.technology.api.mode;

import java.util.List;

public class PageInfo<E> {

    public int startRow;
    public int total;
    public int pageNum;
    public int pageSize;
    public int pages;
    public boolean hasNextPage;
    public boolean hasPrePage;
    public List<E> list;

    /**
     * True once pageNum reaches pages, for example page 3 of 3. It is also always true when pages
     * is 0.
     */
    public boolean isEnd(){
        return pageNum >= pages;
    }

}
