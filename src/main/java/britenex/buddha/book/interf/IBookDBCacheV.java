/*
 * Callbacks to show a BookBean list with a more-pages flag, or an empty state.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

public interface IBookDBCacheV {
    void refashUIBookCache(List<BookBean> list,boolean hasMore);
    void showEmptyBookCache();
}
