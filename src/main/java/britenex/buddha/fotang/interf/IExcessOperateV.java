/*
 * Result callbacks for IExcessOperateP's add, delete and update, each with a success flag, a
 * result bean and the buddha string; delete also reports newCount.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.ExcessResultBean;

public interface IExcessOperateV {
    void onAddResult(boolean isSuccess, ExcessResultBean result, String buddha);
    void onDeleteResult(boolean isSuccess, ExcessResultBean result, int newCount, String buddha);
    void onUpdateResult(boolean isSuccess, ExcessResultBean result, String buddha);
}
