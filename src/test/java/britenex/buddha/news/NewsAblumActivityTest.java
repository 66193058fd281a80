/*
 * Walks from the album grid to an album's contents and then to a news detail. The grid is filled
 * from News.ListAlbum, and tapping an album passes it to the contents page under "data". The
 * contents page is built from that same intent and filled from News.ListAlbumData, and tapping a
 * news row starts its detail with the news id.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.news.activity.NewsAblumActivity;
import britenex.buddha.news.activity.NewsAblumDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The albums as the news home opens them: the albums (type 400) in a grid; an album opens its
 * contents, whose news rows open their detail.
 */
public class NewsAblumActivityTest extends ServerScreenTest {
    @Test
    public void listsTheAlbumsAndOpensOne() {
        server.answer("News.ListAlbum", "{\"Rows\":[{\"Id\":51,\"Title\":\"法会纪实\",\"Nums\":6},{\"Id\":52,\"Title\":\"禅堂故事\",\"Nums\":9}]}");
        NewsAblumActivity activity = Robolectric.buildActivity(NewsAblumActivity.class).setup().get();
        RecyclerView albums = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The albums arrive asynchronously, so the test waits until the grid holds both children.
        waitFor(() -> albums.getChildCount() == 2);

        // The album request sends 400 as its first parameter.
        assertEquals(400, lastCall("News.ListAlbum").params.get(0).getAsInt());
        assertEquals("禅堂故事", ((TextView) albums.getChildAt(1).findViewById(R.id.title)).getText().toString());

        click(albums.getChildAt(1).findViewById(R.id.layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsAblumDataActivity.class.getName(), next.getComponent().getClassName());
        // The tapped album is the second one, so id 52 is passed.
        assertEquals(52, ((DtoNewsAblumBean) next.getSerializableExtra("data")).getId());

        // This reply is a bare JSON array, unlike the object with Rows used for the album list.
        server.answer("News.ListAlbumData", "[{\"Id\":61,\"Title\":\"禅堂早课\",\"PubTime\":\"2026-05-01 08:00:00\"}]");
        NewsAblumDataActivity album = Robolectric.buildActivity(NewsAblumDataActivity.class, next).setup().get();
        waitFor(() -> Views.withText(album.getWindow().getDecorView(), "禅堂早课") != null);
        View row = Views.rowWithText(album.getWindow().getDecorView(), "禅堂早课");
        assertNotNull(Views.withText(row.findViewById(R.id.ll_bg), "禅堂早课"));
        click(row.findViewById(R.id.ll_bg));
        // The detail receives the news id, 61, under "sanskritSoundTypeId1".
        assertEquals(61, shadowOf(album).getNextStartedActivity().getIntExtra("sanskritSoundTypeId1", 0));
    }
}
