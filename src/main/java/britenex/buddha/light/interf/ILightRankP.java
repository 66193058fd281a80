/*
 * Paged ranking list contract: read held items, fetch the next page, or restart.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRankBean;

import java.util.List;

public interface ILightRankP {
    List<LightRankBean> getList();
    void loadMore();
    void refresh();
}
