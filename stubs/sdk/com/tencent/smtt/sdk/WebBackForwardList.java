// Stand-in for X5's history list: wraps android.webkit.WebBackForwardList.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getCurrentIndex() {
        return list != null ? list.getCurrentIndex() : -1;
    }

    public int getSize() {
        return list != null ? list.getSize() : 0;
    }

}
