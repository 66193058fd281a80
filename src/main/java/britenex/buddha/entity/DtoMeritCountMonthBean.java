/*
 * Holds one user's merit figures for a month: a date string, a merit value, the user id and a list
 * of daily detail entries.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoMeritCountMonthBean {

    /**
     * CountDate : string
     * ListDetailDay : [{"CountDate":"string","CountSource":0,"MeritValue":0,"UserId":0}]
     * MeritValue : 0
     * UserId : 0
     */

    private String CountDate;
    private int MeritValue;
    private int UserId;
    /**
     * The daily list is stored by reference and reads null until set. In the sample above, each
     * entry has CountDate, CountSource, MeritValue and UserId keys.
     */
    private List<DtoMeritDetailCountBean> ListDetailDay;

    public String getCountDate() {
        return CountDate;
    }

    public List<DtoMeritDetailCountBean> getListDetailDay() {
        return ListDetailDay;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getUserId() {
        return UserId;
    }

    public void setCountDate(String CountDate) {
        this.CountDate = CountDate;
    }

    public void setListDetailDay(List<DtoMeritDetailCountBean> ListDetailDay) {
        this.ListDetailDay = ListDetailDay;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
