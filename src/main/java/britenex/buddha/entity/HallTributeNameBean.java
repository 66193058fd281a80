/*
 * Pairs a tribute group name with its list of TributeBean items; the list has no initial value, so
 * getTributeBeans returns null until setTributeBeans is called.
 */
package britenex.buddha.entity;

import java.util.List;

public class HallTributeNameBean {
    private String tributeName;
    private List<TributeBean> tributeBeans;

    public List<TributeBean> getTributeBeans() {
        return tributeBeans;
    }

    public String getTributeName() {
        return tributeName;
    }

    public void setTributeBeans(List<TributeBean> tributeBeans) {
        this.tributeBeans = tributeBeans;
    }

    public void setTributeName(String tributeName) {
        this.tributeName = tributeName;
    }
}
