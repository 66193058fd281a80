/*
 * Holds a user name and a boolean switch that starts false and is read through getUserTypeSwitch
 * rather than an is-prefixed getter.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GxAddManageBean implements Serializable{
    private String userName;
    private boolean userTypeSwitch = false;
    public String getUserName() {
        return userName;
    }

    public boolean getUserTypeSwitch() {
        return userTypeSwitch;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTypeSwitch(boolean userTypeSwitch) {
        this.userTypeSwitch = userTypeSwitch;
    }
}
