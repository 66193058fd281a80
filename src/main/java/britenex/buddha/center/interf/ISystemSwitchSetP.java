/*
 * Contract to load system switch settings and return a SystemSwitchSetBean.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemSwitchSetBean;

public interface ISystemSwitchSetP {

    SystemSwitchSetBean getSwitchSet();

    void loadData();
}
