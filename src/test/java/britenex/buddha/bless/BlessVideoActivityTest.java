/*
 * Checks that BlessVideoActivity plays the video named by the template's PicUrl, and that its next
 * button hands the same template to EditBlessActivity and closes the video screen.
 */
package britenex.buddha.bless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoSendBlessTemplateBean;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A blessing video plays the template's video, and "use it" opens the blessing editor on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlessVideoActivityTest {

    @Test
    public void theTemplatesVideoPlaysAndUsingItOpensTheEditor() {
        String video = "http://127.0.0.1/bless/1.mp4";
        // Registers a five-second media entry for the URL with ShadowMediaPlayer so that the
        // shadow player can prepare and start that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Parsed with Gson from the server's field names; PicUrl carries the video address and
        // PicSmallUrl is left empty.
        DtoSendBlessTemplateBean template = new Gson().fromJson(
                "{\"Id\":3,\"Title\":\"新年\",\"PicUrl\":\"" + video + "\",\"PicSmallUrl\":\"\"}", DtoSendBlessTemplateBean.class);
        Intent intent = new Intent(MainApplication.appContext, BlessVideoActivity.class).putExtra("data", template);
        BlessVideoActivity activity = Robolectric.buildActivity(BlessVideoActivity.class, intent).setup().get();
        // Runs the pending main-looper work so the player reaches its playing state before the
        // checks.
        ShadowLooper.idleMainLooper();
        Jzvd player = (Jzvd) activity.findViewById(R.id.bless_video);
        assertEquals(video, player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PLAYING, player.state);

        // Calls the click handler directly instead of dispatching a touch to the button.
        activity.onViewClicked(activity.findViewById(R.id.next_btn));
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBlessActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, ((DtoSendBlessTemplateBean) edit.getSerializableExtra("data")).getId());
        // The video screen finishes itself once the editor has been started.
        assertTrue(activity.isFinishing());
    }
}
