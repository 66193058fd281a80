// Stand-in for the WeChat open SDK's response base: command type and error code (0 = OK).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
