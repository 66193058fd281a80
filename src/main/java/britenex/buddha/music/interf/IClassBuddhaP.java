/*
 * A presenter contract exposing a sound list, with refresh and cancel taking no arguments.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IClassBuddhaP {
    void refresh();
    void cancel();
    List<DtoSanskritSound> getList();
}
