/*
 * No-argument callback that GCDialog's cancel hook fires on any cancel.
 */
package britenex.buddha.gc.interf;

/**
 * 点击弹窗外部取消弹窗时的回调
 */
public interface CanceledOnTouchOutsideInterf {
    void CanceledListener();
}
