/*
 * Presenter contract for new-type items carried as MarqueeBean lists: start a load, then read the
 * list.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface INewTypeP {

    void loadNewTypes();

    List<MarqueeBean> getNewTypeList();

}
