/*
 * Single callback taking a boxed Boolean, so null is a possible argument.
 */
package britenex.buddha.book.interf;

public interface IBookSheetRemove {
    void isSheetRemove(Boolean etSheetRemove);
}
