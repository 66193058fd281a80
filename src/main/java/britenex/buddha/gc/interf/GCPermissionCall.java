/*
 * Single-method callback that reports the outcome of a permission request as a boolean.
 */
package britenex.buddha.gc.interf;

/**
 * 权限申请结果
 */
public interface GCPermissionCall {
    void onPermissionResult(boolean result);
}
