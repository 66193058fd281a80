/*
 * A single callback, onLrcDownloaded, that receives one path string.
 */
package britenex.buddha.music.interf;

public interface LrcDownLoadListener {
    void onLrcDownloaded(String lrcPath);
}
