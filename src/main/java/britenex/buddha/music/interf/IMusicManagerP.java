/*
 * Two update operations: one takes a name and an icon string, the other takes three ints that
 * include a sound id.
 */
package britenex.buddha.music.interf;

/**
 * 音乐管理
 */
public interface IMusicManagerP {
    void updateSheetInfo(int num, String name, String Icon);
    void updateSoundOrder(int num, int soundId, int num2);
}
