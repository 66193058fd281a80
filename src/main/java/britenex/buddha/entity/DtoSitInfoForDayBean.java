/*
 * Adds an int duration and a String end time to the fields inherited from DtoUserSimple; instances
 * form the per-user entries of DtoSitDayCountInfoBean's day list.
 */
package britenex.buddha.entity;

public class DtoSitInfoForDayBean extends DtoUserSimple {

    /**
     * Duration : 0
     * EndTime :
     * HeadPicUrl : 头像地址
     * Name : 姓名
     * UserNo : 用户编号
     */

    private int Duration;
    private String EndTime;


    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }


}
