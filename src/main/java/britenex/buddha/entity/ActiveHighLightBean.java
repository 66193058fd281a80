/*
 * Data holder for a highlight entry with lists of picture URLs, video contents and video URLs,
 * plus a single URL and an int position, each with a getter and setter. Getters return the stored
 * lists themselves, so callers share and can modify them.
 */
package britenex.buddha.entity;

import java.util.List;

public class ActiveHighLightBean {
    private List<String> pic_url;

    private int position;

    private String url;

    private List<String> video_content;

    private List<String> video_url;

    public List<String> getPic_url() {
        return pic_url;
    }

    public void setPic_url(List<String> pic_url) {
        this.pic_url = pic_url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getVideo_content() {
        return video_content;
    }

    public void setVideo_content(List<String> video_content) {
        this.video_content = video_content;
    }

    public List<String> getVideo_url() {
        return video_url;
    }

    public void setVideo_url(List<String> video_url) {
        this.video_url = video_url;
    }
}
