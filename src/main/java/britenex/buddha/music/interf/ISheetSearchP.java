/*
 * Both refresh and loadMore take the keyword, so callers pass it with every page request.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetSearchP {
    void refresh(String keyword);
    void loadMore(String keyword);
    List<SoundSheetModel> getList();
}
