/*
 * View callbacks for the two practice loads. Each load ends in exactly one of three outcomes: its
 * list with a success flag, an empty state, or a network error.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;

import java.util.List;

public interface IPracticeItemListV {

    void showPracticeItems(List<PracticeItemBean> result, boolean isSuccess);

    void showItemsEmpty();

    void showPracticeDataList(List<PracticeItemDataBean> result, boolean isSuccess);

    void showDataEmpty();

    void showItemsNetworkError();
    void showDataNetworkError();

}
