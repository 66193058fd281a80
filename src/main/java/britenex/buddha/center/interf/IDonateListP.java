/*
 * Contract to load, page further and return held donation item records.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateItemInfoBean;

import java.util.List;

public interface IDonateListP {
    void loadData();

    void loadMore();

    List<DonateItemInfoBean> getList();
}
