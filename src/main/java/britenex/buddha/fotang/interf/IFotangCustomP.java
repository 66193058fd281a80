/*
 * Presenter contract for BuddhaCustomBean entries: load, optionally with a loading indicator;
 * delete or reorder by position; save by id with title, summary, rankId and dictIndex; refresh;
 * and read the current data.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

import java.util.List;

public interface IFotangCustomP {
    List<BuddhaCustomBean> loadCustomList(boolean isShowLoading);
    void deleteCustom(int position);
    void saveCustom(String id, String title, String summary, int rankId,int dictIndex);
    void moveCustom(int fromPosition, int toPosition);
    void refreshCustom();
    BuddhaCustomBean getCustomData();
}
