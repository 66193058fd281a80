/*
 * Presenter contract with a single action that posts the user's sign request.
 */
package britenex.buddha.fragment.interf;

public interface IUserSignP {

    void postUserSign();

}
