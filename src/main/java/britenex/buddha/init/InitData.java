package britenex.buddha.init;

import android.content.Context;

import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TypeDao;
import britenex.buddha.db.YJDao;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Fills the database's default rows at start-up.
 */
public class InitData {
    private static InitData instance;
    private final Context context;

    private InitData(Context context) {
        // The application context is kept so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized InitData getInstance(Context context) {
        if (instance == null) {
            instance = new InitData(context);
        }
        return instance;
    }

    /**
     * The tribute types (TypeDao writes them the first time it is made).
     */
    public void initDatabases() {
        // The constructor does the work; the instance itself is not kept.
        new TypeDao(context);
    }

    /**
     * In the background: the almanac (saas.db) and the city table (city.db), from assets, into the
     * SQL directory when they are not there yet, then the default Buddha list when the table is empty.
     */
    public void startCopyDb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the almanac copy throws, the city copy is skipped until the next start.
                    copyAssetDb(YJDao.databaseFileName, new File(YJDao.dbDirectory));
                    copyAssetDb("city.db", new File(PathUtil.getSqlDbDir()));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                // This is a separate try, so the Buddha list is filled even when a copy failed.
                try {
                    GDBuddhaDao dao = new GDBuddhaDao(context);
                    List<?> list = dao.loadAll();
                    if (list == null || list.isEmpty()) {
                        dao.insertDefaults(context);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }).start();
    }

    private void copyAssetDb(String name, File dir) throws Exception {
        File target = new File(dir, name);
        // An existing file is never replaced, so a changed asset is not copied over it.
        if (target.exists()) {
            return;
        }
        dir.mkdirs();
        // Written under a temporary name first, so a reader never opens a half-copied file.
        File part = new File(dir, name + ".part");
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        part.renameTo(target);
    }
}
