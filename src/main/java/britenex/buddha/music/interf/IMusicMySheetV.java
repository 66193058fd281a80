/*
 * Sheet list callbacks with a no-more flag, plus empty and error signals, all named with a 2
 * suffix.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicMySheetV {
    void showEmpty2();
    void showError2();
    void showSheets2(List<SoundSheetModel> sheets, boolean nomore);
}
