/*
 * Contract to refresh, page further and return the cached BookBean list.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

public interface IBookDBCacheP {
    void refresh();
    void loadMore();
    List<BookBean> getList();
}
