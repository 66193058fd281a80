/*
 * Callbacks for capital records: list delivery flagged by isLoadMore, loading end, and error.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

public interface ICapitalListV {
    void showList(List<CapitalRecordBean> capitalRecordBeanList, boolean isLoadMore);

    void hideLoading();

    void showError();

}
