/*
 * Callbacks to show a BookBean page with a more-pages flag, an empty state, or no network.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

public interface IBookRecomV {
    void refashUIBookRecom(List<BookBean> list, boolean hasMore);
    void showEmptyBookRecom();
    void noNetWorkBookRecom();
}
