/*
 * Drives the chat settings screen under Robolectric and checks three things. The voice switch
 * starts selected and the shock switch does not. One tap on each switch reverses it. The new
 * states reach SpUtil storage and are what a freshly built screen shows.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import britenex.buddha.R;
import britenex.buddha.constant.SpConstant;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat settings: sound on and vibration off at first; a tap flips a switch and stores it where
 * the ring on a new message reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingActivityTest {

    @Test
    public void switchesShowTheDefaultsAndStoreEachTap() {
        ChatSettingActivity activity = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.chat_setting_voice_switch).isSelected());
        assertFalse(activity.findViewById(R.id.chat_setting_shock_switch).isSelected());

        Screens.click(activity.findViewById(R.id.chat_setting_voice_switch));
        Screens.click(activity.findViewById(R.id.chat_setting_shock_switch));

        // The voice key is read with a default of true, so this passes only if the tap actually
        // wrote false. An absent key would read as true.
        assertFalse(SpUtil.getBooleanOrDefault(activity, SpConstant.CHAT_SETTING_VOICE_SWITCH, true));
        assertTrue(SpUtil.getBoolean2(activity, SpConstant.CHAT_SETTING_SHOCK_SWITCH));
        // A second, separate activity shows that the switches start from the stored values and not
        // from the views that were tapped.
        ChatSettingActivity again = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.chat_setting_voice_switch).isSelected());
        assertTrue(again.findViewById(R.id.chat_setting_shock_switch).isSelected());
    }
}
