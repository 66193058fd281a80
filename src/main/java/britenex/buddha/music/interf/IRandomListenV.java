/*
 * Sounds arrive with a noMore paging flag, while the empty and error signals carry no data.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IRandomListenV {
    void showSounds(List<DtoSanskritSound> sounds, boolean noMore);
    void showEmpty();
    void showError();
}
