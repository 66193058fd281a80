/*
 * Declares no methods, so implementing it adds a type but no obligations.
 */
package britenex.buddha.activity.interf;

public interface IUserEnterV {
}
