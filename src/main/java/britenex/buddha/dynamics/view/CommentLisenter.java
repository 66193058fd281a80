/*
 * Empty marker interface that declares no methods, so implementers take on no obligations.
 */
package britenex.buddha.dynamics.view;

public interface CommentLisenter {
}
