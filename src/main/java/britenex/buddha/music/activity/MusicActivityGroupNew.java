package britenex.buddha.music.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佛音页面组：佛音各页面的入口和导航。
 * "music_activity_group" chooses the first page (none: the music home; 11 sheet list with
 * "music_sheet_type"; 12 sheet detail with "music_sheet_model"; 14 downloads; 15 new sounds;
 * 16 rankings; 17 recently played). The pages do not open each other: they post an
 * EventBusMessage and the group opens the page (209/212 sheet, 211/371 downloads, 370 downloading,
 * 213 sheet list, 215 new sounds, 216 search, 217 rankings, 218 recently played, 373 daily,
 * 374 guess you love, 375 my collection) or closes the top one (214). The group shows nothing
 * itself: it stays under its pages and ends when its first page is closed.
 */
public class MusicActivityGroupNew extends BaseActivity {

    // The group that handles the pages' messages: the one opened last, so that a second group
    // does not open every page twice.
    private static MusicActivityGroupNew current;

    // request codes of the pages this group has open, the top one last
    private final List<Integer> pages = new ArrayList<>();
    /**
     * Codes start at 1 and are never reused in a group, so the default 0 read in pageCallbacks
     * never matches a real page.
     */
    private int nextRequestCode = 1;

    /**
     * Shared by all groups; tokens start at 1, so an intent without "music_page_group" (default 0)
     * never matches.
     */
    private static int groupCount;
    // marks this group's pages apart from another group's
    private final int groupToken = ++groupCount;

    // Results reach this group only when it resumes: forget a page as soon as it is finished.
    private final Application.ActivityLifecycleCallbacks pageCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intent intent = activity.getIntent();
            // Only pages that are really finishing count, not ones recreated for a configuration
            // change, and only this group's.
            if (activity.isFinishing() && intent != null
                    && intent.getIntExtra("music_page_group", 0) == groupToken) {
                // Integer.valueOf makes this remove(Object), not remove by index. Removing a code
                // that is gone does nothing, so the later onActivityResult is harmless.
                pages.remove(Integer.valueOf(intent.getIntExtra("music_page_request", 0)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group created last takes over the messages, until its onDestroy.
        current = this;
        // Registered on the application to see every activity, so it must be unregistered in
        // onDestroy.
        getApplication().registerActivityLifecycleCallbacks(pageCallbacks);
        // The pages queue and play through the player service: bind it as music is entered, so
        // that a list is queued before the player page opens.
        MusicPlayerManage.getInstance(this).bindService();
        // The pages' downloads go through MusicDownLoadManage's queue and database, which its
        // init sets up (MainApplication calls it at start as well).
        MusicDownLoadManage.getInstance(this).init();
        EventBus.getDefault().register(this);
        // The group's extras go on to its first page, which is how "music_sheet_type" and
        // "music_sheet_model" reach it.
        Bundle extras = getIntent().getExtras();
        int group = getIntent().getIntExtra("music_activity_group", 0);
        Intent first;
        switch (group) {
            case 11:
                first = new Intent(this, MusicSheetActivity.class);
                break;
            case 12:
                first = new Intent(this, SheetDetailActivity.class);
                break;
            case 14:
                first = new Intent(this, DownloadSuccessActivity.class);
                break;
            case 15:
                first = new Intent(this, NewMusicsActivity.class);
                break;
            case 16:
                first = new Intent(this, MuiscRankActivity.class);
                break;
            case 17:
                first = new Intent(this, RecentlyPlayActivity.class);
                break;
            default:
                first = new Intent(this, MusicHomeNewActivity.class);
                break;
        }
        if (extras != null) {
            first.putExtras(extras);
        }
        openPage(first);
    }

    private void openPage(Intent page) {
        int requestCode = nextRequestCode++;
        pages.add(requestCode);
        // These tags let pageCallbacks tie a destroyed activity to its entry in pages.
        page.putExtra("music_page_group", groupToken).putExtra("music_page_request", requestCode);
        startActivityForResult(page, requestCode);
    }

    /**
     * A page ended (its own finish, the back key, or 214): forget it, and end the group with the
     * last one.
     */
    @Override
    protected void onActivityResult(int req, int resultCode, Intent data) {
        super.onActivityResult(req, resultCode, data);
        // remove(Object) again; the entry may already be gone through pageCallbacks or 214.
        pages.remove(Integer.valueOf(req));
        if (pages.isEmpty()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // An older group still alive ignores the messages, so each page opens once.
        if (current != this) return;
        try {
            switch (message.getType()) {
                case 209:
                    openPage(new Intent(this, SheetDetailActivity.class)
                            .putExtra("music_sheet_model", (SoundSheetModel) message.getContent())
                            .putExtra("isMySheet", true));
                    break;
                case 212:
                    openPage(new Intent(this, SheetDetailActivity.class)
                            .putExtra("music_sheet_model", (SoundSheetModel) message.getContent()));
                    break;
                case 211:
                case 371:
                    openPage(new Intent(this, DownloadSuccessActivity.class));
                    break;
                case 370:
                    openPage(new Intent(this, DownloadMusicActivity.class));
                    break;
                case 213:
                    Object type = message.getContent();
                    openPage(new Intent(this, MusicSheetActivity.class)
                            .putExtra("music_sheet_type", type instanceof Integer ? (Integer) type : 0));
                    break;
                case 214:
                    if (!pages.isEmpty()) {
                        // remove(int) by index on purpose: it pops the top request code, which
                        // finishActivity then closes.
                        int top = pages.remove(pages.size() - 1);
                        finishActivity(top);
                        // Closing the last page ends the group as well.
                        if (pages.isEmpty()) {
                            finish();
                        }
                    }
                    break;
                case 215:
                    openPage(new Intent(this, NewMusicsActivity.class));
                    break;
                case 216:
                    openPage(new Intent(this, MusicSearchActivity.class));
                    break;
                case 217:
                    openPage(new Intent(this, MuiscRankActivity.class));
                    break;
                case 218:
                    openPage(new Intent(this, RecentlyPlayActivity.class));
                    break;
                case 373:
                    openPage(new Intent(this, RecommendedDailyActivity.class));
                    break;
                case 374:
                    openPage(new Intent(this, GuessYouLoveActivity.class));
                    break;
                case 375:
                    openPage(new Intent(this, MyMusicCollectActivity.class));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so a destroyed group gets no more messages.
        EventBus.getDefault().unregister(this);
        getApplication().unregisterActivityLifecycleCallbacks(pageCallbacks);
        if (current == this) {
            current = null;
        }
    }
}
