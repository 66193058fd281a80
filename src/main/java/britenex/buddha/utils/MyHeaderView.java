/*
 * Declares an empty class with no fields or methods.
 */
package britenex.buddha.utils;

public class MyHeaderView {
}
