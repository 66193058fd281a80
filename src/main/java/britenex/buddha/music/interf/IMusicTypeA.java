/*
 * A view contract that receives either a sound list or an empty signal that carries no arguments.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicTypeA {
    void showEmpty();
    void showSounds(List<DtoSanskritSound> sounds);
}
