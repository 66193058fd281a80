/*
 * Contract to load, page further and return held capital records.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

public interface ICapitalListP {
    void loadData();

    void loadMore();

    List<CapitalRecordBean> getList();
}
