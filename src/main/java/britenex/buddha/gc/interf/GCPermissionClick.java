/*
 * Two no-argument callbacks, one for each button of a permission prompt.
 */
package britenex.buddha.gc.interf;

/**
 * 去设置权限弹窗的按钮回调
 */
public interface GCPermissionClick {
    void onAgree();

    void onRefuse();
}
