/*
 * Presenter contract for a list loaded by explicit page index and size, with the collected items
 * readable through getList.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

public interface ILightListP {

    void loadDonateList(int pageIndex, int pageSize);

    void refreshDonateList(int pageIndex, int pageSize);

    List<LightItemInfoBean> getList();
}
