/*
 * Holds only a manager type number; unlike GxManageBean it does not implement Serializable.
 */
package britenex.buddha.entity;

/**
 * 供香管理-邀请人员/成员详情
 */

public class GxPersonBean {


    private int ManagerType;

    public int getManagerType() {
        return ManagerType;
    }

    public void setManagerType(int managerType) {
        ManagerType = managerType;
    }
}
