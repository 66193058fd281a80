/*
 * Presenter contract for two separate loads, practice items and practice data, each with a load
 * method and a getter for the list it holds.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;

import java.util.List;

public interface IPracticeItemListP {

    List<PracticeItemBean> getPracticeItems();

    void loadPracticeItems();

    List<PracticeItemDataBean> getPracticeDataList();

    void loadPracticeDataList();

}
