/*
 * View callbacks for the paged list: show loading, deliver a page with its has-next flag, hide
 * loading.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.ExcessItemBean;

import java.util.List;

public interface IExcessListV {
    void showLoading11();
    void showExcessList(List<ExcessItemBean> data, boolean hasNext);
    void hideLoading();

}
