// Stand-in for iFlytek's engine-initialised callback (code 0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
