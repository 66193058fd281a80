/*
 * Callbacks a temple search screen implements to show results or an empty outcome.
 */
package britenex.buddha.master.interf;

import britenex.buddha.entity.TempleBean;

import java.util.List;

public interface ITempleSearchListV {

        void showSearchResults(List<TempleBean> list, boolean cache);

        void showSearchEmpty();
}
