// Stand-in for the Shanyan SDK's login result callback (code 1000 carries the token).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
