/*
 * Callbacks for selection changes, select-all changes, a finished deletion, and a rename result
 * with its name.
 */
package britenex.buddha.music.interf;

public interface ISheetManagerV {
    void onSelectionChanged();
    void onSelectAllChanged();
    void onDeleteDone();
    void onSheetRenamed(boolean success, String name);
}
