/*
 * Response wrapper that pairs a DtoPeifuSettingBean payload with an error message string, each
 * with a getter and setter.
 */
package britenex.buddha.entity;

public class AddPeifuBean {

    private DtoPeifuSettingBean Data;
    private String ErrMsg;

    public DtoPeifuSettingBean getData() {
        return Data;
    }

    public void setData(DtoPeifuSettingBean Data) {
        this.Data = Data;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }
}
