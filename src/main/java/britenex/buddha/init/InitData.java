package britenex.buddha.init;

import android.content.Context;

import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TypeDao;
import britenex.buddha.exception.ExCatch;

import java.util.List;

/**
 * Fills the database's default rows at start-up.
 */
public class InitData {
    private static InitData instance;
    private final Context context;

    private InitData(Context context) {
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
        new TypeDao(context);
    }

    /**
     * The default Buddha list, in the background, when the table is empty.
     */
    public void startCopyDb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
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
}
