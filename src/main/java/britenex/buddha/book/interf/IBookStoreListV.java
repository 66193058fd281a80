/*
 * Callbacks reporting whether adding or deleting a BookBean succeeded, with error text.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

public interface IBookStoreListV {
    void addToStoreState(BookBean bookBean, boolean isAdd, String errorInfo);
    void deleteState(BookBean bookBean, boolean isDelete, String errorInfo);
}
