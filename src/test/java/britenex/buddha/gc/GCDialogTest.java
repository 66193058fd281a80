/*
 * Builds a GCDialog on a bare Activity through its chained setters: a layout, three texts, a
 * button listener and a status listener. It then shows the dialog and taps the button. The
 * listener closes the dialog with dismissCancel, reaching it through a one-element array. The
 * events list records the order of the callbacks, and the test expects shown, click, dismissed.
 */
package britenex.buddha.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gc.interf.GCDialogInterf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * GCDialog 加载布局、设置文字，按钮点击回调，显示与关闭通知状态回调
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GCDialogTest {

    @Test
    public void showsTextAndCallsBackOnButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // The anonymous listener cannot refer to dialog while dialog is still being initialised,
        // so it reads the dialog from this array, which is filled right after construction.
        final GCDialog[] holder = new GCDialog[1];
        GCDialog dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, "提示")
                .setText(R.id.gcdialog_text2, "认证已提交")
                .setText(R.id.gcdialog_btn, "知道了")
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        events.add("click");
                        holder[0].dismissCancel();
                    }
                })
                .setStatusListener(new GCDialogInterf() {
                    @Override
                    public void onCancel() {
                        // onCancel is recorded as "shown"; the expected order places it before the
                        // click, which means it fires when the dialog is shown.
                        events.add("shown");
                    }

                    @Override
                    public void onDismiss() {
                        events.add("dismissed");
                    }
                });
        holder[0] = dialog;
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("认证已提交", ((TextView) dialog.getView(R.id.gcdialog_text2)).getText().toString());

        Screens.click(dialog.getView(R.id.gcdialog_btn));

        assertFalse(dialog.isShowing());
        // The order is exact: shown on show(), click on the tap, dismissed from dismissCancel
        // inside the click handler.
        assertEquals("[shown, click, dismissed]", events.toString());
    }
}
