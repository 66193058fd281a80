/*
 * Opens each news sub-list screen with canned server answers and, where a screen needs them,
 * extras built here. It then checks the params the screen sent and what a row click starts. Each
 * test registers its answer before building the activity and waits through shows until a title
 * appears. Only then does it read lastCall, so the request is known to have been made. Where a
 * master or an album drives the screen, it travels in the intent as a serializable extra.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.entity.Master;
import britenex.buddha.news.activity.ContributeArticlesActivity;
import britenex.buddha.news.activity.DepthListActivity;
import britenex.buddha.news.activity.MoreNewsMasterActivity;
import britenex.buddha.news.activity.NewsAblumDataActivity;
import britenex.buddha.news.activity.NewsMasterActivity;
import britenex.buddha.news.activity.NewsMasterDetailActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The news lists opened from the news home and its masters: depth articles, masters, a master's
 * page and its more-list, an album's contents, and the user's contributed articles.
 */
public class NewsListsTest extends ServerScreenTest {
    /**
     * Waits until some view under the activity's decor view shows the text, which covers rows in
     * any list or header.
     */
    private static void shows(Activity activity, String text) {
        waitFor(() -> Views.withText(activity.getWindow().getDecorView(), text) != null);
    }

    /**
     * A master with only a code and a name; the code is what the master screens send back to the
     * server, as the assertions on m88 show.
     */
    private static Master master() {
        Master master = new Master();
        master.setCode("m88");
        master.setMasterName("慧明法师");
        return master;
    }

    @Test
    public void depthListShowsTheArticlesAndOpensOne() {
        server.answer("LifeRecord.ListLast", "{\"Rows\":[{\"Id\":31,\"Title\":\"晨钟暮鼓\",\"TotalClick\":5},"
                + "{\"Id\":32,\"Title\":\"心安即是归处\",\"TotalClick\":9}]}");
        // Built with setup, so the activity goes through create, start and resume before the test
        // starts waiting.
        DepthListActivity activity = Robolectric.buildActivity(DepthListActivity.class).setup().get();
        shows(activity, "心安即是归处");
        assertEquals(1, lastCall("LifeRecord.ListLast").params.get(0).getAsInt());

        click(Views.rowWithText(activity.getWindow().getDecorView(), "心安即是归处"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The clicked row's whole DayPush goes out as a serializable extra, so its Id, 32,
        // identifies the second answered row.
        assertEquals(32, ((DayPush) next.getSerializableExtra("depth_day_push")).getId());
    }

    @Test
    public void mastersListAndOpenAMastersPage() {
        server.answer("Master.ListByTypeV2", "{\"Rows\":[{\"Id\":4,\"Code\":\"m88\",\"MasterName\":\"慧明法师\"}]}");
        NewsMasterActivity activity = Robolectric.buildActivity(NewsMasterActivity.class).setup().get();
        shows(activity, "慧明法师");
        // Compared as the params' string form, so all three values and their order count.
        assertEquals("[6,1,20]", lastCall("Master.ListByTypeV2").params.toString());

        View row = Views.rowWithText(activity.getWindow().getDecorView(), "慧明法师");
        // The name must sit inside the row's layout view, which is the view the click below goes
        // to.
        assertNotNull(Views.withText(row.findViewById(R.id.layout), "慧明法师"));
        click(row.findViewById(R.id.layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsMasterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m88", ((Master) next.getSerializableExtra("data")).getCode());
    }

    @Test
    public void mastersPageShowsAlbumsVideosAndArticlesAndOpensMore() {
        server.answer("News.ListUserIndexData", "{\"ListNewsAlbum\":[{\"Id\":51,\"Title\":\"法会纪实\",\"Nums\":6}],"
                + "\"ListVideos\":[{\"Id\":61,\"Title\":\"大悲咒\",\"PubTime\":\"2026-01-02 08:00:00\"}],\"ListNews\":[{\"Id\":71,\"Title\":\"念佛\",\"PubTime\":\"2026-01-02 08:00:00\"}]}");
        // The master rides in the intent under "data", the same key the masters list uses when it
        // opens this page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsMasterDetailActivity.class).putExtra("data", master());
        NewsMasterDetailActivity activity = Robolectric.buildActivity(NewsMasterDetailActivity.class, intent).setup().get();
        shows(activity, "法会纪实");
        shows(activity, "念佛");
        // The master's code from the intent is the request's first param.
        assertEquals("m88", lastCall("News.ListUserIndexData").params.get(0).getAsString());

        // The article section's load-more opens the more-list with type 1.
        click(activity.findViewById(R.id.article_load_more));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreNewsMasterActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("type", -1));
    }

    @Test
    public void moreOfAMasterListsItsArticles() {
        server.answer("News.ListUserByType", "{\"Rows\":[{\"Id\":71,\"Title\":\"念佛\",\"PubTime\":\"2026-01-02 08:00:00\"},{\"Id\":72,\"Title\":\"六祖\",\"PubTime\":\"2026-01-02 08:00:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNewsMasterActivity.class)
                .putExtra("type", 1).putExtra("title", "文章").putExtra("master", master());
        MoreNewsMasterActivity activity = Robolectric.buildActivity(MoreNewsMasterActivity.class, intent).setup().get();
        shows(activity, "六祖");
        // The more-list sends the master's code first and 200 second.
        assertEquals("m88", lastCall("News.ListUserByType").params.get(0).getAsString());
        assertEquals(200, lastCall("News.ListUserByType").params.get(1).getAsInt());
    }

    @Test
    public void albumShowsItsContents() {
        server.answer("News.ListAlbumData", "{\"Rows\":[{\"Id\":81,\"Title\":\"第一集\",\"NewsTypeId\":3,\"PubTime\":\"2026-01-02 08:00:00\"},{\"Id\":82,\"Title\":\"第二集\",\"NewsTypeId\":3,\"PubTime\":\"2026-01-02 08:00:00\"}]}");
        DtoNewsAblumBean album = new DtoNewsAblumBean();
        album.setId(51);
        album.setTitle("法会纪实");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsAblumDataActivity.class).putExtra("data", album);
        NewsAblumDataActivity activity = Robolectric.buildActivity(NewsAblumDataActivity.class, intent).setup().get();
        shows(activity, "第二集");
        // The album's Id from the extra, 51, is the request's first param.
        assertEquals(51, lastCall("News.ListAlbumData").params.get(0).getAsInt());
    }

    @Test
    public void contributedArticlesListAndOpenOne() {
        server.answer("News.ListUserNews", "{\"Rows\":[{\"Id\":91,\"Title\":\"我的感悟\",\"NewsTypeId\":5}]}");
        ContributeArticlesActivity activity = Robolectric.buildActivity(ContributeArticlesActivity.class).setup().get();
        shows(activity, "我的感悟");
        assertEquals(1, lastCall("News.ListUserNews").params.get(0).getAsInt());

        click(Views.rowWithText(activity.getWindow().getDecorView(), "我的感悟"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), next.getComponent().getClassName());
        // Contributed articles open the same NewsDetail, with the news Id 91 in the extra.
        assertEquals(91, next.getIntExtra("sanskritSoundTypeId1", 0));
    }
}
