/*
 * A selection presenter over SoundSheetModel items that has the same operations as IMultipleP
 * except cancel.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetManagerP {
    void setSheetName(String name);
    void deleteSelected();
    void selectAll(boolean selectAll);
    String getSheetTitle();
    List<SoundSheetModel> getSelectedList();
    int getSelectedCount();
    List<SoundSheetModel> getList();
}
