/*
 * Contract to load, page further and return held donation detail records.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

public interface IDonateDetailListP {
    void loadData();

    List<DonateDetailListBean> getList();

    void loadMore();

}
