/*
 * A generic page of results: the rows of type T plus page count, index, size and total row count.
 * Each value is set on its own, with no check that they agree.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页模型
 */
public class PageResultModel<T> implements Serializable{
    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int RowCount;
    /**
     * Starts as an empty list, so getRows is non-null until setRows replaces it, possibly with
     * null. getRows hands back this same list, not a copy.
     */
    private List<T> Rows = new ArrayList<>();

    public int getPageCount() {
        return PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getRowCount() {
        return RowCount;
    }

    public List<T> getRows() {
        return Rows;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }

    public void setRows(List<T> rows) {
        Rows = rows;
    }
}
