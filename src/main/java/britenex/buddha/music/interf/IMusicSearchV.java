/*
 * Search result callbacks that carry sounds with a no-more flag, or empty and error signals with
 * no arguments.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicSearchV {
    void showResults(List<DtoSanskritSound> sounds, boolean nomore);
    void showEmpty();
    void showError();
}
