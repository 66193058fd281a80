/*
 * The names showEmpty2 and showError2 match those in IMusicMySheetV, so one method of each
 * satisfies both interfaces.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicSheetV {
    void showEmpty2();
    void showError2();
    void showSheets(List<SoundSheetModel> sheets, boolean nomore);
}
