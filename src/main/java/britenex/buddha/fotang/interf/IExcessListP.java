/*
 * Presenter contract for a paged ExcessItemBean list: first page, next page, current items.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.ExcessItemBean;

import java.util.List;

public interface IExcessListP {
    List<ExcessItemBean> getList();

    void loadFirstPage();

    void loadNextPage();
}
