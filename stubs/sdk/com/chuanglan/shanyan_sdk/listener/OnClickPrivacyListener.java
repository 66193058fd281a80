// Stand-in for the Shanyan SDK's privacy-link click callback.
package com.chuanglan.shanyan_sdk.listener;

public interface OnClickPrivacyListener {
    void getOnClickPrivacyStatus(int type, String url, String name);
}
