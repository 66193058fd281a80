/*
 * Presenter contract for a paged BathBuddhaItemBean list: first page, next page, current items.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BathBuddhaItemBean;

import java.util.List;

public interface IYuFoListP {
    List<BathBuddhaItemBean> getList();

    void loadFirstPage();

    void loadNextPage();
}
