/*
 * Computes paging figures for one table from its row count, which BocopDb.queryTableRecord fetches
 * once in the constructor; the getters return those fixed values.
 */
package com.dratania.ofa.db.utils;

import com.dratania.ofa.db.BocopDb;

/**
 * 分页查询辅助工具类
 */
public class PageQueryEvent {

    private long total;//表内总数据

    private int totalPage;//总页数

    private int pageSize;

    private int pageNum;//第几页

    private long start;

    public PageQueryEvent(BocopDb db, String tableName, int pageNum) {
        this(db, tableName, 10, pageNum);
    }

    public PageQueryEvent(BocopDb db, String tableName, int size, int pageNum) {
        if (size < 1) {
            throw new IllegalArgumentException("每页的大小不能小于1");
        }
        this.pageSize = size;
        this.pageNum = pageNum;
        this.total = db.queryTableRecord(tableName);
        // An empty table, or one that fits in a single page, still gives one page; otherwise this
        // is a ceiling division, so 25 rows at 10 per page gives 3 pages.
        if (total <= pageSize) {
            this.totalPage = 1;
        } else if (total % pageSize == 0) {
            this.totalPage = (int) (total / pageSize);
        } else if (total % pageSize > 0) {
            this.totalPage = (int) (total / pageSize) + 1;
        }
        // Zero-based offset of the page's first row: page 3 with size 10 starts at 20. pageNum is
        // not checked against totalPage.
        this.start = (pageNum - 1) * pageSize;
    }

    public long getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public long getStart() {
        return start;
    }

    public int getPageSize() {
        return pageSize;
    }

}
