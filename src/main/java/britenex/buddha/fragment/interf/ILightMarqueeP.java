/*
 * Presenter contract for the marquee list: start a load, then read the held list.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface ILightMarqueeP {

    void loadMarquees();

    List<MarqueeBean> getMarqueeList();

}
