/*
 * Contract to load and page books by a type string and type id, then return the list.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

public interface IBookRecommendPre {
    void getRecommendBooks(String type, int typeId);
    void loadMoreRecomBooks(String type, int typeId);
    List<BookBean> getBookList();

}
