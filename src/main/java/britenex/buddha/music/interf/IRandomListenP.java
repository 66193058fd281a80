/*
 * A paged sound provider in which refresh and loadMore take no arguments.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IRandomListenP {
    void refresh();
    void loadMore();
    List<DtoSanskritSound> getList();
}
