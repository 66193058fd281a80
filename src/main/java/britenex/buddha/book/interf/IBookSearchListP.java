/*
 * Contract to search books by keyword, page further with the same keyword, and return results.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

public interface IBookSearchListP {
    void refresh(String keyword);
    void loadMore(String keyword);
    List<BookBean> getList();
}
