/*
 * View callbacks for a record list: showLoading13, items with an end flag, or an empty state.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRecordBean;

import java.util.List;

public interface ILightRecordV {
    void showLoading13();

    /**
     * 显示列表
     */
    void showList(List<LightRecordBean> list,boolean isEnd);

    /**
     * 显示空界面
     */
    void showEmpty();
}
