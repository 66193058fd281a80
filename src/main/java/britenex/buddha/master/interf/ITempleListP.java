/*
 * Loads temples near a coordinate and exposes the last loaded list.
 */
package britenex.buddha.master.interf;

import britenex.buddha.entity.TempleBean;

import java.util.List;

public interface ITempleListP {
    void requestTempleList(double latitude,double longitude);
    List<TempleBean> getTempleList();
}
