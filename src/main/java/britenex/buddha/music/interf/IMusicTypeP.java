/*
 * A sound presenter contract in which loading more is named onLoadMore here, unlike loadMore in
 * the sibling contracts.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicTypeP {
    void refresh();
    void onLoadMore();
    void cancel();
    List<DtoSanskritSound> getList();
}
