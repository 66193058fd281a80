/*
 * Shows two news fragments in a plain FragmentActivity, because no screen hosts them, and taps
 * through them. host adds the fragment under the tag "page" and idles the main looper so the
 * commit runs and getView returns a view. The depth list loads from LifeRecord.ListLast and opens
 * DepthActivity with the tapped article. The album column loads albums from News.ListAlbum and its
 * news from News.ListByType, and opens either a news detail or an album.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.news.activity.NewsAblumDataActivity;
import britenex.buddha.news.fragment.DepthListFragment;
import britenex.buddha.news.fragment.NewsTypeNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The news pages no screen of this build hosts, shown in a plain host: the depth articles list,
 * and the album column (albums above the column's news).
 */
public class NewsFragmentsTest extends ServerScreenTest {
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The commit is asynchronous; the looper idle that follows runs it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "page").commit();
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void depthListShowsTheArticlesAndOpensOne() {
        server.answer("LifeRecord.ListLast", "{\"Rows\":[{\"Id\":31,\"Title\":\"晨钟暮鼓\",\"TotalClick\":5},"
                + "{\"Id\":32,\"Title\":\"心安即是归处\",\"TotalClick\":9}]}");
        // The depth list is built for index 0 and sends [1,6] as its whole parameter list,
        // compared as JSON text.
        DepthListFragment depth = DepthListFragment.newInstance(0);
        FragmentActivity host = host(depth);
        waitFor(() -> Views.withText(depth.getView(), "心安即是归处") != null);
        assertEquals("[1,6]", lastCall("LifeRecord.ListLast").params.toString());

        // The row holding "心安即是归处" is the second article, so the started DepthActivity must carry
        // id 32 under "depth_day_push".
        click(Views.rowWithText(depth.getView(), "心安即是归处"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DepthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32, ((DayPush) next.getSerializableExtra("depth_day_push")).getId());
    }

    @Test
    public void albumColumnShowsAlbumsAndNewsAndOpensAnAlbum() {
        // Here the album reply is a bare JSON array with one album, id 5.
        server.answer("News.ListAlbum", "[{\"Id\":5,\"Title\":\"Album A\",\"Nums\":3,\"IsFinish\":1}]");
        server.answer("News.ListByType", "{\"Rows\":[{\"Id\":21,\"NewsTypeId\":640,\"Title\":\"News A\",\"PubTime\":\"2026-05-01 08:00:00\"}]}");
        // The column is built for type 640; its album request sends [400,0,10], and at least one
        // news request must carry 640 first.
        NewsTypeNewFragment column = NewsTypeNewFragment.newInstance(640);
        FragmentActivity host = host(column);
        View root = column.getView();
        waitFor(() -> Views.withText(root, "Album A") != null && Views.withText(root, "News A") != null);
        assertEquals("[400,0,10]", lastCall("News.ListAlbum").params.toString());
        // Any matching call passes, because the server may hold several News.ListByType calls.
        assertTrue(server.calls("News.ListByType").stream().anyMatch(c -> c.params.get(0).getAsInt() == 640));
        View news = Views.rowWithText(root, "News A");
        // The title must lie wholly inside the list, not just exist as a view.
        assertTrue("the news title shows in the list", Views.wholeInList(news.findViewById(R.id.tv_title)));
        assertNotNull(Views.withText(news.findViewById(R.id.ll_bg), "News A"));
        click(news.findViewById(R.id.ll_bg));
        // Tapping the news row starts its detail with id 21 under "sanskritSoundTypeId1".
        assertEquals(21, shadowOf(host).getNextStartedActivity().getIntExtra("sanskritSoundTypeId1", 0));

        // Tapping the album row's layout starts the album contents page with the album under
        // "data".
        click(Views.rowWithText(root, "Album A").findViewById(R.id.layout));
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsAblumDataActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(5, ((DtoNewsAblumBean) album.getSerializableExtra("data")).getId());
    }
}
