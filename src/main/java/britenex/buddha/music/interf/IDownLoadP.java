/*
 * A presenter contract with refresh and cancel taking no arguments, plus access to its sound list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IDownLoadP {
    void refresh();
    void cancel();
    List<DtoSanskritSound> getList();
}
