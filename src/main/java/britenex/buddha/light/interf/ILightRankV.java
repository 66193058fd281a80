/*
 * View callbacks for a ranking list: a loading state, items with an end flag, or an empty state.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRankBean;

import java.util.List;

public interface ILightRankV {
    void showLoading();

    /**
     * 显示列表
     */
    void showList(List<LightRankBean> list, boolean isEnd);

    /**
     * 显示空界面
     */
    void showEmpty();
}
