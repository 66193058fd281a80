/*
 * An empty class with no fields or methods beyond the default constructor.
 */
package britenex.buddha.dynamics.interf;

public class ThemeSearchV {

}
