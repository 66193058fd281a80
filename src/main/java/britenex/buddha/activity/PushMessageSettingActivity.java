/*
 * Shows the saved push choice and writes a new one. onCreate reads the flag into showState, and
 * each tap on a row saves the flag, tells PushAgent and then redraws the markers.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * Push message setting, opened from SettingAcitvity: two exclusive choices, on or off, saved at
 * once under "push_message_setting" (read by SettingAcitvity's tip and BaseActivity's push start)
 * and passed on to the push SDK.
 */
public class PushMessageSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Marker shown beside the "on" row; after showState exactly one of the two markers is visible.
     */
    private View openState;
    private View noOpenState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_setting);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.push_message_setting));
        openState = findViewById(R.id.push_message_open_state);
        noOpenState = findViewById(R.id.push_message_no_open_state);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.relative_open).setOnClickListener(this);
        findViewById(R.id.relative_no_open).setOnClickListener(this);
        // With no saved value push counts as on, as SettingAcitvity and BaseActivity read it.
        showState(SpUtil.getBooleanOrDefault(this, "push_message_setting", true));
    }

    /**
     * Shows one marker and hides the other, so the screen never marks both choices as selected.
     */
    private void showState(boolean isOpen) {
        openState.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        noOpenState.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both callbacks are empty, so the saved value and the shown marker change whatever the
        // push SDK reports.
        IUmengCallback callback = new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        };
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.relative_open:
                // The preference is written before the SDK call, so the stored choice holds even
                // if enable does not complete.
                SpUtil.putBoolean(this, "push_message_setting", true);
                PushAgent.getInstance(this).enable(callback);
                showState(true);
                break;
            case R.id.relative_no_open:
                SpUtil.putBoolean(this, "push_message_setting", false);
                PushAgent.getInstance(this).disable(callback);
                showState(false);
                break;
        }
    }
}
