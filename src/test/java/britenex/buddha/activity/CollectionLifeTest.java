/*
 * Opens a collected life record by its Id and checks that the fetched record fills the screen. It
 * then taps the picture and checks that an image pager starts with the picture URL. A
 * StandInServer started once for the class answers LifeRecord.GetPost.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.talk.ImagePagerActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * A collected life record, as My collections opens it ("Id" of the record).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionLifeTest {
    /**
     * Shared by the class; answers set here stay in place until they are replaced.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheRecordAndOpensItsPicture() {
        // The reply has a picture and an audio title and URL, so both the picture row and the
        // music row have data to show.
        server.answer("LifeRecord.GetPost", "{\"Id\":77,\"Title\":\"一日一善\",\"Contents\":\"晨起礼佛\",\"PicUrls\":\"https://buddha.example/p/77.jpg\","
                + "\"AudioTitle\":\"大悲咒\",\"AudioUrls\":\"https://buddha.example/a/77.mp3\"}");
        // The Id extra is an int, and it is sent unchanged as the first GetPost parameter, as the
        // next check shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionLife.class).putExtra("Id", 77);
        CollectionLife activity = Robolectric.buildActivity(CollectionLife.class, intent).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.life_title);
        // The record arrives asynchronously; the title is the signal that the whole reply has been
        // applied.
        waitFor(() -> "一日一善".contentEquals(title.getText()));
        assertEquals(77, server.calls("LifeRecord.GetPost").get(0).params.get(0).getAsInt());
        // The content is trimmed before the comparison, so padding the screen adds around the text
        // does not break it.
        assertEquals("晨起礼佛", ((TextView) activity.findViewById(R.id.life_content)).getText().toString().trim());
        assertEquals("大悲咒", ((TextView) activity.findViewById(R.id.text_music_name)).getText().toString());
        // A record with an audio title shows the music row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_life_music).getVisibility());

        Screens.click(activity.findViewById(R.id.life_image));
        // Runs the posted click work so the started intent is in place before it is read.
        ShadowLooper.idleMainLooper();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets its URLs as an ArrayList extra named image_urls; this record's single
        // picture is entry 0.
        assertEquals("https://buddha.example/p/77.jpg", pager.getStringArrayListExtra("image_urls").get(0));
    }
}
