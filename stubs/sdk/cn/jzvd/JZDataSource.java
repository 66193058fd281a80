// Stand-in for JiaoZiVideoPlayer's JZDataSource: the url of a video and the headers to fetch it with.
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JZDataSource {
    public final LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public HashMap<String, String> headerMap = new HashMap<>();
    public String title = "";
    public int currentUrlIndex;
    public boolean looping;

    public JZDataSource(String url) {
        urlsMap.put("URL_KEY_DEFAULT", url);
    }

    public JZDataSource(String url, String title) {
        this(url);
        this.title = title;
    }

    public Object getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) {
                return url;
            }
        }
        return null;
    }
}
