/*
 * Paged record list contract: read held items, fetch the next page, or restart from page one.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRecordBean;

import java.util.List;

public interface ILightRecodeP {
    List<LightRecordBean> getList();
    void loadMore();
    void refresh();
}
