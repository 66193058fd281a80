/*
 * Tests the article editor using the server, click, wait and last-call helpers that
 * ServerScreenTest provides. Before each test a new UserInfo is set, and then the editor is built.
 * The type helper fills title, writer and content and taps submit, so each test says only which
 * fields are filled. The tests check a successful send, each field refusal, a refusal by the
 * server, and the back button.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.news.activity.ArticlesEditActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Contributing an article, as the contributions list opens the editor for a logged-in user: the
 * typed article is sent; an empty or too short content and an empty title are refused; the
 * server's refusal is shown.
 */
public class ArticlesEditActivityTest extends ServerScreenTest {
    /**
     * This content is long enough to pass the length check that the two-character "太短" fails.
     */
    private static final String CONTENT = "今日随众礼佛，心中安然。晨钟暮鼓，一念清净，便是道场。愿以此功德，普及于一切，我等与众生，皆共成佛道。";
    private ArticlesEditActivity activity;

    @Before
    public void openEditor() {
        // Set before the activity is built, so it is in place when the editor starts.
        MainApplication.userInfo = new UserInfo();
        activity = Robolectric.buildActivity(ArticlesEditActivity.class).setup().get();
    }

    private void type(String title, String writer, String content) {
        ((EditText) activity.findViewById(R.id.article_name)).setText(title);
        ((EditText) activity.findViewById(R.id.article_writer)).setText(writer);
        ((EditText) activity.findViewById(R.id.article_content)).setText(content);
        click(activity.findViewById(R.id.submit));
    }

    @Test
    public void sendsTheTypedArticle() {
        server.answer("News.UserPostNews", "true");

        type("随喜礼佛", "居士甲", CONTENT);

        waitFor(activity::isFinishing);
        // The article is sent as one JSON string in the first parameter, and the test parses it to
        // check the Title, Author and Contents fields.
        JsonObject article = JsonParser.parseString(lastCall("News.UserPostNews").params.get(0).getAsString()).getAsJsonObject();
        assertEquals("随喜礼佛", article.get("Title").getAsString());
        assertEquals("居士甲", article.get("Author").getAsString());
        assertEquals(CONTENT, article.get("Contents").getAsString());
        assertEquals(activity.getString(R.string.music_input_music_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrShortFieldsAreRefused() {
        // Calls already made in the class are counted first, so the test can show that none of the
        // refused attempts sent anything.
        int sent = server.calls("News.UserPostNews").size();

        // The checks run in this order: empty content, then content that is too short, then an
        // empty title, and each refusal shows its own toast. The writer is empty in all three
        // attempts, and no toast names it.
        type("随喜礼佛", "", "");
        assertEquals(activity.getString(R.string.input_article_content_tip), ShadowToast.getTextOfLatestToast());
        type("随喜礼佛", "", "太短");
        assertEquals(activity.getString(R.string.input_article_content_min), ShadowToast.getTextOfLatestToast());
        type("", "", CONTENT);
        assertEquals(activity.getString(R.string.input_article_title_tip), ShadowToast.getTextOfLatestToast());

        assertEquals(sent, server.calls("News.UserPostNews").size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theServersRefusalIsShown() {
        // The server answers this method with an error carrying this message, which the page shows
        // as it is.
        server.error("News.UserPostNews", "标题重复");

        type("随喜礼佛", "居士甲", CONTENT);

        // The reply is asynchronous, so the test waits for the toast to appear.
        waitFor(() -> "标题重复".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theBackButtonAsksBeforeDroppingATypedArticle() {
        ((EditText) activity.findViewById(R.id.article_name)).setText("随喜礼佛");

        // With a title already typed, back opens a dialog instead of finishing the page.
        click(activity.findViewById(R.id.title_back));

        assertTrue(!activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
