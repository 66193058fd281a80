/*
 * Contract to refresh, page further and return the BookSheetBean list.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookSheetBean;

import java.util.List;

public interface IBookSheetListP {
    void refresh();
    void loadMore();
    List<BookSheetBean> getList();
}
