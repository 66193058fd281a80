/*
 * Shows the two chat notification switches as selected or unselected image views. It reads their
 * saved state in onCreate and writes the new state back to preferences on each tap, so the screen
 * and the stored values change together.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.SpConstant;
import britenex.buddha.utils.SpUtil;

/**
 * Chat notification settings: the sound switch (on by default) and the vibration switch (off by
 * default), kept in the preferences that RingUtils reads when a message arrives.
 */
public class ChatSettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mVoiceSwitch, mShockSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.chat_setting_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        mVoiceSwitch = (ImageView) findViewById(R.id.chat_setting_voice_switch);
        mShockSwitch = (ImageView) findViewById(R.id.chat_setting_shock_switch);
        mVoiceSwitch.setOnClickListener(this);
        mShockSwitch.setOnClickListener(this);
        // The default of true makes a voice switch that was never saved show as on.
        mVoiceSwitch.setSelected(SpUtil.getBooleanOrDefault(this, SpConstant.CHAT_SETTING_VOICE_SWITCH, true));
        // The shock switch is read through getBoolean2, which takes no default argument.
        mShockSwitch.setSelected(SpUtil.getBoolean2(this, SpConstant.CHAT_SETTING_SHOCK_SWITCH));
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, and each switch writes only its own key.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.chat_setting_voice_switch:
                // The view state is flipped first and then saved from isSelected(), so the stored
                // value always matches what the user sees.
                mVoiceSwitch.setSelected(!mVoiceSwitch.isSelected());
                SpUtil.putBoolean(this, SpConstant.CHAT_SETTING_VOICE_SWITCH, mVoiceSwitch.isSelected());
                break;
            case R.id.chat_setting_shock_switch:
                mShockSwitch.setSelected(!mShockSwitch.isSelected());
                SpUtil.putBoolean(this, SpConstant.CHAT_SETTING_SHOCK_SWITCH, mShockSwitch.isSelected());
                break;
        }
    }
}
