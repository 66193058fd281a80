/*
 * A single callback that delivers a list of DtoSanskritSound items to a view.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IDownLoadF {
    void showSounds(List<DtoSanskritSound> sounds);
}
