/*
 * Extends IMusicListV with callbacks for the selection count, a finished deletion, and entering or
 * leaving edit mode.
 */
package britenex.buddha.music.interf;

public interface IMultipleV  extends IMusicListV {
    void updateSelectCount();
    void onDeleteDone();
    void enterEditMode();
    void exitEditMode();
}
