/*
 * An empty interface that declares no methods and no constants.
 */
package britenex.buddha.dynamics.interf;

public interface ThemeSearchP {

}
