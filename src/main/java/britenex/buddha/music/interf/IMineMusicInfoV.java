/*
 * View callbacks that receive user info with an isMine flag, or an error that carries no data.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.MusicUserInfo;

public interface IMineMusicInfoV {
    public void showUserInfo(MusicUserInfo info, boolean isMine);
    void onInfoError();
}
