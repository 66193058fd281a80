/*
 * Sheet list callbacks that carry a no-more paging flag, plus empty and error signals.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheeListV {
    void showSheets(List<SoundSheetModel> sheets, boolean nomore);
    void showEmpty();
    void showError();
}
