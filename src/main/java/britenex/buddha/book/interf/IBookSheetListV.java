/*
 * Callbacks to show a BookSheetBean page with a more-pages flag, an empty state, or no network.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookSheetBean;

import java.util.List;

public interface IBookSheetListV {
    void refashUIBookSheet(List<BookSheetBean> list,boolean hasMore);
    void showEmptyBookSheet();
    void noNetWorkBookSheet();
}
