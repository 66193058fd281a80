/*
 * Declares a callback that delivers a single integer result type.
 */
package britenex.buddha.interf;

public interface CallBack {
	void onResult(int type);
}
