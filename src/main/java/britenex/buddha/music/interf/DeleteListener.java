/*
 * A single callback with no arguments, so the listener receives nothing about what was deleted.
 */
package britenex.buddha.music.interf;

public interface DeleteListener {
    public void onDelete();
}
