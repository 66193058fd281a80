package britenex.buddha.entity;

/**
 * One day of the sign-in calendar and whether it is signed.
 */
public class SignBean {
    private int day;
    private int status;

    public SignBean() {
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
