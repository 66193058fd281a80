/*
 * Detects the soft keyboard opening and closing by watching the visible window frame of an
 * Activity's decor view on every global layout pass. Each pass compares the visible height with
 * the screen height minus the status bar, and the listener hears only about changes between shown
 * and hidden. attach builds the watcher and installs the listener in one step.
 */
package britenex.buddha.interf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

/**
 * The global layout listener registered in the constructor holds a reference to this object, so it
 * stays alive for as long as the decor view's tree observer keeps that listener.
 */
public class SoftKeyBoardListener {
    private View rootView;
    //键盘是否是显示状态。
    boolean keyBoardShown = false;
    /**
     * Zero until the first layout pass, which stores the visible height here; after that it is
     * only checked for being nonzero, and it stays zero if that first pass saw a zero height.
     */
    int keyBoardHeight;
    private OnSoftKeyBoardChangeListener listener;

    /**
     * The listener is called without a null check, so it has to be set before the first
     * shown/hidden change is detected; attach sets it immediately after construction.
     */
    public SoftKeyBoardListener(final Activity activity) {
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前窗口可视区域
                rootView.getWindowVisibleDisplayFrame(r);
                //获取高度
                int currentHeight = r.height();
                // The first pass reports nothing and only records a height, so a keyboard already
                // open at that moment is noticed only on a later pass.
                if (keyBoardHeight == 0) {
                    keyBoardHeight = currentHeight;
                } else {
                    int visibleHeight = r.bottom - r.top;
                    // Example: a 1920 screen with a 60 status bar gives 1860; a visible height of
                    // 1100 gives a ratio of about 0.59, below 0.8, so the keyboard counts as shown
                    // and heightDiff is 760.
                    int screenHeight = Utils.getScreenSize(activity).y - Common.getStatusBarHeight(activity);
                    int heightDiff = screenHeight - visibleHeight;
                    //区域高度 ：总高度 小于0.8的时候显示键盘
                    boolean keyBoardShow = (visibleHeight / (double) screenHeight) < 0.8;
                    // Only a flip between shown and hidden reaches the listener, so repeated
                    // layout passes with the keyboard still open are not reported again.
                    if (keyBoardShow != keyBoardShown) {
                        listener.onKeyBoardChanged(keyBoardShow, heightDiff);
                    }
                    keyBoardShown = keyBoardShow;
                }
            }
        });
    }

    /**
     * Callers keep no reference to the instance; the tree observer's listener holds it.
     */
    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setListener(listener);
    }

    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardChanged(boolean isShow, int keyboardHeight);
        void onKeyBoardHeight(int keyboardHeight);
    }
}
