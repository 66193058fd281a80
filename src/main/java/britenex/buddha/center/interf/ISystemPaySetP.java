/*
 * Contract to load system pay settings and return a SystemPaySetBean.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemPaySetBean;

public interface ISystemPaySetP {
    void loadData();

    SystemPaySetBean getPaySet();
}
