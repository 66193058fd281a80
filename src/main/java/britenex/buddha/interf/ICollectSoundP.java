/*
 * Declares a callback reporting whether sound collection succeeded or not.
 */
package britenex.buddha.interf;

public interface ICollectSoundP {
    void onSoundCollected(boolean isCollected);

}
