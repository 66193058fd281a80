/*
 * Searches temples by a key and returns the current result list.
 */
package britenex.buddha.master.interf;

import britenex.buddha.entity.TempleBean;

import java.util.List;

public interface ITempleSearchListP{
        void searchTemple(String key);
        List<TempleBean> getSearchResults();
}
