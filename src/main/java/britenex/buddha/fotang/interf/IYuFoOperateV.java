/*
 * Result callbacks for IYuFoOperateP, each with a success flag, a BathBuddhaResultBean and a
 * message; delete also returns the position it removed.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BathBuddhaResultBean;

public interface IYuFoOperateV {
    void onAddResult(boolean isSuccess, BathBuddhaResultBean result , String msg);
    void onUpdateResult(boolean isSuccess, BathBuddhaResultBean result, String msg);
    void onDeleteResult(boolean isSuccess, BathBuddhaResultBean new_rids, int position, String msg);
}
