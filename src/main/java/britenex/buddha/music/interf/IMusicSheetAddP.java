/*
 * Sheet operations: creation from a title and an int open value, adding a sound by id, and
 * renaming.
 */
package britenex.buddha.music.interf;

public interface IMusicSheetAddP {
    //新建歌单
    void createSheet(String title,int open);
    void addSoundToSheet(int sheetID,int sound);
    void updateSheetName(int sheetID, String name);
}
