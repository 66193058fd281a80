/*
 * Its error callback is named onInfoError, the same name and signature as in IMineMusicInfoV.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetCollectionV {
    void showSheets(List<SoundSheetModel> sheets, boolean nomore);
    void showEmpty();
    void onInfoError();
}
