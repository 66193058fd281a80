/*
 * A presenter contract in which getList returns a single MusicUserInfo object, not a list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.MusicUserInfo;

public interface IMineMusicInfoP {
    void refresh();
    MusicUserInfo getList();
}
