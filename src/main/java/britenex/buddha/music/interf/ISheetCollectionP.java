/*
 * A sheet presenter contract with refresh by int type, loadMore without arguments, and a
 * SoundSheetModel list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

/**
 * 我的收藏
 */
public interface ISheetCollectionP {
    void refresh(int type);
    void loadMore();
    List<SoundSheetModel> getList();
}
