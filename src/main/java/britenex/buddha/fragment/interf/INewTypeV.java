/*
 * View callbacks for a new-type load: items with built text and a notice flag, or an empty state.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface INewTypeV {

    void showNewTypes(List<MarqueeBean> result, String content, boolean isSystemNotice);

    void showNewTypeEmpty();

}
