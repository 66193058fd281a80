/*
 * Sound list callbacks that carry a total count beside the page and the no-more flag, plus empty
 * and error signals.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicSheetListV {
    void showSounds(List<DtoSanskritSound> sounds, int total, boolean nomore);
    void showEmpty();
    void showError();
}
