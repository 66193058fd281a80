/*
 * View callbacks for a marquee load: items with built text and a system-notice flag, or an empty
 * state.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface ILightMarqueeV {

    void showMarquees(List<MarqueeBean> result, String content, boolean isSystemNotice);

    void showMarqueeEmpty();

}
