/*
 * Pairs a text value with an on/off switch; toString labels the text as param rather than data, so
 * log output uses that name.
 */
package britenex.buddha.entity;

public class ZhufuDataBean {
    private String data;
    private boolean onswitch;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isOnswitch() {
        return onswitch;
    }

    public void setOnswitch(boolean onswitch) {
        this.onswitch = onswitch;
    }

    @Override
    public String toString() {
        return "ZhufuDataBean{" +
                "param='" + data + '\'' +
                ", onswitch=" + onswitch +
                '}';
    }
}
