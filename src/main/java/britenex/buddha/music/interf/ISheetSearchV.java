/*
 * Implemented by SearchSheetFragment: sheets arrive with a no-more flag, while the empty and error
 * signals carry no data.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetSearchV {
    void showSheets(List<SoundSheetModel> sheets, boolean nomore);

    void showEmpty();

    void showError();
}
