/*
 * Single callback delivering pay settings with a success flag and message.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemPaySetBean;

public interface ISystemPaySetV {
    void showPaySet(boolean isSuccess, SystemPaySetBean systemPaySetBean, String msg);
}
