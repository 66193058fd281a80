// Stand-in for X5's resource response: wraps android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this(new android.webkit.WebResourceResponse(mimeType, encoding, data));
    }

    public int getStatusCode() {
        return response.getStatusCode();
    }

    public String getMimeType() {
        return response.getMimeType();
    }

    public InputStream getData() {
        return response.getData();
    }

}
