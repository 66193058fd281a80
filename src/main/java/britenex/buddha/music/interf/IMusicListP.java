/*
 * A paged sound provider in which refresh and loadMore take no arguments and getList exposes its
 * items.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * 列表视图的数据提供者协议
 */
public interface IMusicListP {
    void refresh();
    void loadMore();
    List<DtoSanskritSound> getList();
}
