/*
 * A presenter contract over a sound list and a map of selected sounds keyed by Integer, which
 * supports refresh, save and cancel.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.HashMap;
import java.util.List;

public interface IAddClassBuddhaP {
    void refresh();
    void save();
    void cancel();
    List<DtoSanskritSound> getList();
    HashMap<Integer, DtoSanskritSound> getSelectedMap();
}
