/*
 * Callbacks to show a paged BookBean list, an empty state, or no network.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

public interface IBookListV {
    void refashUIBook(List<BookBean> list,boolean hasMore);
    void showEmptyBook();
    void noNetWorkBook();
}
