/*
 * Sounds arrive with a noMore paging flag, and the empty and error signals carry no data;
 * IMultipleV extends this contract.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * 列表视图的显示协议
 */
public interface IMusicListV {
    void showSounds(List<DtoSanskritSound> sounds, boolean noMore);
    void showEmpty();
    void showError();
}
