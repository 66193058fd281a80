/*
 * Contract to add a BookBean or delete one, one call each.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

public interface IBookStoreListP {
   void addBookToStore(BookBean bookBean);
   void deleteBookFromStore(BookBean bookBean);

}
