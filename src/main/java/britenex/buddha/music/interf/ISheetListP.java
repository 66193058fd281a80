/*
 * A sheet presenter contract with refresh by int type, loadMore without arguments, and its list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetListP {
    void refresh(int type);
    void loadMore();
    List<SoundSheetModel> getList();
}
