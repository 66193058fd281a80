/*
 * A view callback that receives a loaded list of sounds, or a failure signal that carries no
 * details.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IAddClassBuddhaA {
    void onSoundsLoaded(List<DtoSanskritSound> sounds);
    void onLoadFailed();
}
