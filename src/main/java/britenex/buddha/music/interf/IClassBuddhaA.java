/*
 * A view contract that receives sound lists, plus a loading signal with a flag for an empty list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IClassBuddhaA {
    void showLoading(boolean isEmpty);
    void showSounds(List<DtoSanskritSound> sounds);
}
