/*
 * A keyword search presenter for sounds in which refresh and recordKeyword each take the keyword;
 * there is no loadMore.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicSearchP {
    void refresh(String keyword);
    void cancel();
    void recordKeyword(String keyword);
    List<DtoSanskritSound> getList();
}
