/*
 * Checks the update path against a shared server that serves byte contents at given paths. One
 * test reads the version file and checks the result and AutoUpdate's static name and notes. Others
 * check the finished-download notification, a failed download inside ApkDownLoadService, and a
 * sticky restart with no intent.
 */
package britenex.buddha.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static britenex.buddha.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;

/**
 * The update check reads the version file the server stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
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
    public void newerVersionOnTheServerIsReported() {
        // The version file is encoded as GB2312, so the notes only match if the check decodes that
        // charset.
        server.file("/Media/apk/android.txt", "99\n2.1.0\n修复了若干问题\n".getBytes(Charset.forName("GB2312")));

        int update = new AutoUpdate(RuntimeEnvironment.getApplication()).checkForUpdate();

        // checkForUpdate returns 1 when the server's version is reported as newer.
        assertEquals(1, update);
        // The parsed values land in static fields, which the asserts read after the call.
        assertEquals("2.1.0", AutoUpdate.latestVersionName);
        assertTrue(AutoUpdate.updateNotes.contains("修复了若干问题"));
    }

    @Test
    public void theFinishedDownloadsNotificationOpensTheInstallerThroughTheFileProvider() {
        server.file("/Media/apk/buddha.apk", new byte[]{1, 2, 3});
        Application app = RuntimeEnvironment.getApplication();
        // Three bytes are enough for a download to finish; the file is saved in the app's cache
        // directory.
        new DownLoadFileManager(server.url() + "/Media/apk/buddha.apk", app, app.getCacheDir().getPath()).startDownload();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download runs off the test thread, so the wait lasts until notification 200 gets its
        // content intent.
        waitFor(() -> shadowOf(manager).getNotification(200).contentIntent != null);

        // A content scheme means the installer gets a FileProvider URI; from API 24, passing a
        // file URI to another app throws FileUriExposedException.
        assertEquals("content", shadowOf(shadowOf(manager).getNotification(200).contentIntent).getSavedIntent().getData().getScheme());
    }

    @Test
    public void aFailedUpdateDownloadTellsTheUserAndStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ApkDownLoadService.class);
        intent.putExtra(ApkDownLoadService.EXTRA_SAVE_PATH, app.getCacheDir().getPath());
        // No file is served at this path, so the download fails.
        intent.putExtra(ApkDownLoadService.EXTRA_DOWNLOAD_URL, server.url() + "/Media/apk/missing.apk");
        Robolectric.buildService(ApkDownLoadService.class, intent).create().startCommand(0, 1);
        waitFor(() -> app.getString(R.string.download_bad).equals(ShadowToast.getTextOfLatestToast()));

        // After the failure toast, the service must stop itself.
        assertEquals(ApkDownLoadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aStickyRestartWithoutAnIntentDoesNotCrashTheService() {
        ApkDownLoadService service = Robolectric.buildService(ApkDownLoadService.class).create().get();

        // The system restarts a START_STICKY service with a null intent, so onStartCommand must
        // accept null and return START_STICKY again.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
        // With nothing to download, no foreground notification is shown.
        assertNull(shadowOf(service).getLastForegroundNotification());
    }
}
