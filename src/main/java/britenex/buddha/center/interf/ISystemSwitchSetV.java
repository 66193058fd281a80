/*
 * Single callback delivering switch settings with a success flag and message.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemSwitchSetBean;

public interface ISystemSwitchSetV {
    void showSwitchSet(boolean isSuccess, SystemSwitchSetBean systemSwitchSetBean, String msg);
}
