/*
 * Callbacks for donation details: show loading, deliver a list flagged by isLoadMore, hide
 * loading.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

public interface IDonateDetailListV {
    void showLoading4();

    void showList(List<DonateDetailListBean> capitalRecordBeanList, boolean isLoadMore);

    void hideLoading();
}
