/*
 * Result callbacks in which the sound variant uses int ids and results, while the sheet variant
 * uses strings.
 */
package britenex.buddha.music.interf;

public interface IMusicManagerV {
    void onSoundUpdated(boolean isDelete, int enableId, int result, String clientId);
    void onSheetUpdated(boolean isDelete, String enableId, String result, String clientId);
}
