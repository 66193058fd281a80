package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.news.NewsDetail;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * My collections, as the user centre opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsActivityTest {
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
    public void listsCollectionsOpensANewsAndDeletesOne() {
        // Two collections are answered; the first one's OtherId 501 is what the tap must pass on,
        // and the second one's Id 12 is what deleting it must send.
        server.answer("MyCollection.GetMyCollection", "[{\"Id\":11,\"TypeId\":3,\"OtherId\":501,\"Title\":\"金刚经讲记\",\"Contents\":\"一切有为法\",\"CreateTime\":\"2026-12-01 08:00:00\"},"
                + "{\"Id\":12,\"TypeId\":3,\"OtherId\":502,\"Title\":\"心经浅释\",\"Contents\":\"色即是空\",\"CreateTime\":\"2026-12-02 08:00:00\"}]");
        server.answer("MyCollection.Delete", "true");
        MyCollectionsActivity activity = Robolectric.buildActivity(MyCollectionsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_menu_recycler_view);

        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first load asks for page 1 in its first parameter.
        assertEquals(1, server.calls("MyCollection.GetMyCollection").get(0).params.get(0).getAsInt());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("金刚经讲记", ((TextView) first.itemView.findViewById(R.id.collection_title)).getText().toString());

        Screens.click(first.itemView.findViewById(R.id.layout));
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), news.getComponent().getClassName());
        // The news screen gets the collection's OtherId (501), not its own Id (11), under the
        // extra key sanskritSoundTypeId1.
        assertEquals(501, news.getIntExtra("sanskritSoundTypeId1", 0));

        // The long press goes to the second row, so the popup acts on Id 12. A PopupWindow has its
        // own window, so it is fetched from the application shadow rather than found in the
        // activity by id.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(popup.getContentView().findViewById(R.id.tv_pop_delete));

        // The item count drops from 2 to 1 only after the server's "true" reply is handled, so the
        // test waits for that before checking which Id was sent.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(12, server.calls("MyCollection.Delete").get(0).params.get(0).getAsInt());
        assertEquals(activity.getString(R.string.common_delete_success), ShadowToast.getTextOfLatestToast());
    }
}
