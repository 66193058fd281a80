/*
 * Single-method callback that delivers one file path as a String.
 */
package britenex.buddha.gc.interf;

/**
 * 选图、拍照、裁剪完成后返回文件路径
 */
public interface GCMediaCall {
    void onPathSelected(String path);
}
