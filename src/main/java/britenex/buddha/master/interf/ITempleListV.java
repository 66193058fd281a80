/*
 * Callbacks a temple list screen implements to show loaded temples or an empty state.
 */
package britenex.buddha.master.interf;

import britenex.buddha.entity.TempleBean;

import java.util.List;

public interface ITempleListV {
        void showTempleList(List<TempleBean> list,boolean cache);
        void showEmptyState();
        /** 列表为空且无网络时，显示无网络状态 */
        void showNetworkError();
}
