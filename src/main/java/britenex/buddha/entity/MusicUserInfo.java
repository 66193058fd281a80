/*
 * Carries four per-user counters and is Serializable, so an instance can be passed whole between
 * components or written to a stream. Each count is a plain int that starts at 0 and changes only
 * through its setter. The class does no arithmetic or range checks, so negative values pass
 * through unchanged.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MusicUserInfo implements Serializable {

    /**
     * TotalAudition : 0
     * TotalDown : 0
     * TotalSoundSheetCollection : 0
     * TotalSoundSheetCreate : 0
     */

    private int TotalAudition; //试听
    private int TotalDown; //下载
    private int TotalSoundSheetCollection; //收藏歌单
    private int TotalSoundSheetCreate;  //创建歌单

    public int getTotalAudition() {
        return TotalAudition;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public int getTotalSoundSheetCollection() {
        return TotalSoundSheetCollection;
    }

    public int getTotalSoundSheetCreate() {
        return TotalSoundSheetCreate;
    }

    public void setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public void setTotalSoundSheetCollection(int totalSoundSheetCollection) {
        TotalSoundSheetCollection = totalSoundSheetCollection;
    }

    public void setTotalSoundSheetCreate(int totalSoundSheetCreate) {
        TotalSoundSheetCreate = totalSoundSheetCreate;
    }
}
