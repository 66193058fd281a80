/*
 * Callbacks for donation items: list delivery flagged by isLoadMore, error, and loading end.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateItemInfoBean;

import java.util.List;

public interface IDonateListV {
    void showList(List<DonateItemInfoBean> donateItemInfoBeanList, boolean isLoadMore);

    void showError();

    void hideLoading();
}
