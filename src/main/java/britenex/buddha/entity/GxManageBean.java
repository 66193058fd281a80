/*
 * Carries a manager type number, a user name and a boolean switch, and implements Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 供香管理-供香详情
 */

public class GxManageBean implements Serializable {

    private int ManagerType;
    private String userName;
    /**
     * Starts false until setUserTypeSwitch is called; userName has no default and is null until
     * set.
     */
    private boolean userTypeSwitch = false;

    public int getManagerType() {
        return ManagerType;
    }

    public String getUserName() {
        return userName;
    }

    public boolean getUserTypeSwitch() {
        return userTypeSwitch;
    }

    public void setManagerType(int managerType) {
        ManagerType = managerType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTypeSwitch(boolean userTypeSwitch) {
        this.userTypeSwitch = userTypeSwitch;
    }
}
