// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no caching proxy runs; a media URL plays straight from its source.
package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by Maven Central): no local
 * caching proxy runs, so a media URL is played straight from its source.
 */
public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        // The real library returns localhost proxy URLs.
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
