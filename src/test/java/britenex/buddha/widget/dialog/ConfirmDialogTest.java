/*
 * Shows ConfirmDialog and TipDialog over a plain activity and finds their views by text, since the
 * test does not use view ids. ConfirmDialog answers are recorded through its listener and checked
 * after one button click. Each test also checks that the dialog closed.
 */
package britenex.buddha.widget.dialog;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认弹窗显示在页面上，左右按钮回调 false / true 并关闭
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    private Activity activity;
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches by content, or null
     * when none does; contentEquals also matches styled CharSequence text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the dialog with a title, a message and the button labels 确定 and 取消, then idles the
     * looper so the shown window is ready to search.
     */
    private ConfirmDialog show() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除", "确定删除这条动态？", "确定", "取消");
        dialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onResult(boolean result) {
                results.add(result);
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void rightButtonAnswersTrue() {
        ConfirmDialog dialog = show();
        View root = dialog.getWindow().getDecorView();
        assertTrue(findText(root, "确定删除这条动态？") != null);

        // Clicking 取消, the last label given to the constructor, reports true exactly once and
        // closes the dialog.
        Screens.click(findText(root, "取消"));

        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leftButtonAnswersFalse() {
        ConfirmDialog dialog = show();
        // Clicking 确定, the first label given, reports false and also closes the dialog.
        Screens.click(findText(dialog.getWindow().getDecorView(), "确定"));

        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipDialogHasOneButtonThatCloses() {
        // An empty title and a single button; there is no listener, and the test only checks that
        // the dialog closes.
        TipDialog dialog = new TipDialog(activity, "", "签到成功", "知道了");
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertTrue(findText(root, "签到成功") != null);

        Screens.click(findText(root, "知道了"));
        assertFalse(dialog.isShowing());
    }
}
