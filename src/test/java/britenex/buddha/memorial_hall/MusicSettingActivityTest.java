/*
 * Uses no server. It opens the music setting screen for hall 7 with a logged-in user and taps the
 * third track. It reads the stored choice back through HallSettingDao, then opens the screen again
 * to see the choice restored. openMusic and selector serve the checks both before and after the
 * tap.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.HallSettingDao;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.memorial_hall.activity.MusicSettingActivity;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A hall's music setting, opened from the hall's home with its "hall_id": the chosen music is kept
 * per hall and user.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSettingActivityTest {

    @After
    public void logOut() {
        // userInfo is static, so clearing it keeps this user's code from reaching later tests.
        MainApplication.userInfo = null;
    }

    private static RecyclerView openMusic() {
        // Each call builds a new activity, so a second call shows whatever the screen reads back
        // from storage.
        MusicSettingActivity music = Robolectric.buildActivity(MusicSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicSettingActivity.class).putExtra("hall_id", 7)).setup().get();
        return (RecyclerView) music.findViewById(R.id.recycler_view);
    }

    private static View selector(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_img);
    }

    @Test
    public void theChosenMusicIsKeptForTheHall() {
        UserInfo user = new UserInfo();
        user.setCode("U20240501");
        MainApplication.userInfo = user;
        RecyclerView list = openMusic();
        // The list has one row for each name in the hall_music_name array.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.hall_music_name).length, list.getAdapter().getItemCount());
        // Before any choice is made, the first track is shown as selected.
        assertTrue(selector(list, 0).isSelected());

        Screens.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout));
        // Runs the work the click posted to the main looper before storage is read.
        ShadowLooper.idleMainLooper();

        // The choice is stored under hall 7 and the user's code.
        HallSettingBean kept = new HallSettingDao(RuntimeEnvironment.getApplication()).queryByHallIdAndCode(7, "U20240501");
        assertEquals(2, kept.getIndex());
        // The stored music is the track at the same index as the chosen row.
        assertEquals(MemorialHallConstants.hallMusicTracks[2], kept.getMusic());
        RecyclerView again = openMusic();
        assertTrue(selector(again, 2).isSelected());
        assertFalse(selector(again, 0).isSelected());
    }
}
