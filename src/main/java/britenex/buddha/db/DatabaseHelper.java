/*
 * Owns the app's single SQLite database file through ORMLite. One process-wide instance is built
 * from the application context, and it keeps a per-class cache of the DAOs that the DAO classes in
 * this package use. It also runs the schema lifecycle. On first open, onCreate creates a table for
 * each listed entity. When DATAVERSION is higher than the version stored in the file, onUpgrade
 * drops the tables listed for each version step it crosses and then reruns onCreate, which
 * recreates only the tables that are now missing. Callers get the helper through getInstance and
 * then call getDao with an entity class.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookstoreBean;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.City;
import britenex.buddha.entity.Collection;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DataMd5Bean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DownLoadInfo;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.DtoWishSimple;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.GongXiuMedia;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.entity.HomeBanner;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.LyricPathBean;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.MasterBean;
import britenex.buddha.entity.MasterConsultBean;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.entity.MemorialHallLightBean;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.MeritValue;
import britenex.buddha.entity.MessageNoDisturbBean;
import britenex.buddha.entity.ModifyBuddhaOrder;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.NianFoTribute;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.entity.SearchBean;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.SongModel;
import britenex.buddha.entity.SongStr;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TalkData;
import britenex.buddha.entity.TalkModule;
import britenex.buddha.entity.ThreadInfo;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.TributeType;
import britenex.buddha.entity.UserText;
import britenex.buddha.entity.WestwardInvitationStatusBean;
import britenex.buddha.entity.WestwardRemindBean;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.entity.Work;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.bean.NoticeBean;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Database操作类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Log tag for the old and new version numbers printed at the start of onUpgrade.
     */
    private static final String TAG = "DatabaseHelper";
    /**
     * Lazily created singleton. It is assigned only inside getInstance and returned unchanged by
     * every later call.
     */
    private static DatabaseHelper instance;
    /**
     * File name passed to the open helper. Every DAO class in this package reads and writes this
     * one file.
     */
    private static final String DATABASE_NAME = "buddha.db";
    //当数据库表数据有变化时，请务必更改此版本号
    private static final int DATAVERSION = 53;

    private Context context;
    //存放Dao表的信息
    private Map<String, Dao> daoMap = new HashMap<>();

    //原表rename为临时表,新建UserText表,把临时表数据copy到新表中,再删除临时表
    private void migrateTable(String tableName, SQLiteDatabase db, ConnectionSource connectionSource) {
        final String tempTableName = "temp_" + tableName;
        db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tempTableName);
        try {
            TableUtils.createTableIfNotExists(connectionSource, UserText.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Copies only the id, name and type columns. Any other column of the old table is not
        // carried over, and the statement throws if the new table lacks one of these three.
        final String insert = "INSERT INTO " + tableName + "(id,name,type) " + "SELECT id,name,type " + "FROM " + tempTableName;
        db.execSQL(insert);

        // Reached only after the copy succeeded. If the INSERT throws, the renamed temp_ table
        // stays in the database.
        final String deleteTable = "DROP TABLE " + tempTableName;
        db.execSQL(deleteTable);
    }

    /**
     * Both the synchronized method and the inner null check guard creation, so concurrent first
     * calls build only one helper. Converting to the application context keeps the singleton from
     * holding a short-lived context such as an Activity. Later calls ignore their argument and
     * return the instance built on the first call.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(applicationContext);
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance. It passes a null cursor factory and
     * DATAVERSION, which lets the open helper choose between onCreate and onUpgrade when the file
     * is first opened.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATAVERSION);
        this.context = context;
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            Dao dao = daoMap.get(key);
            dao = null;
        }
    }

    /**
     * Caches one DAO per entity, keyed by simple class name, so every wrapper built for the same
     * entity shares one DAO object. The first request for a class delegates to ORMLite's getDao.
     * The method is synchronized so that two threads cannot both create and store a DAO for the
     * same class.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        // Cache miss, or a stored null: the new DAO is put in the map before returning, so later
        // calls skip super.getDao.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }
        return dao;
    }


    /**
     * Uses createTableIfNotExists throughout, so rerunning this method from onUpgrade adds only
     * the absent tables and leaves existing tables and their rows untouched. The calls run in the
     * listed order, and the first SQLException skips every table listed after it.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, TributeDate.class);
            TableUtils.createTableIfNotExists(connectionSource, TributeBean.class);
            TableUtils.createTableIfNotExists(connectionSource, CommitTributeBean.class);
            TableUtils.createTableIfNotExists(connectionSource, MeritBean.class);
            TableUtils.createTableIfNotExists(connectionSource, Song.class);
            TableUtils.createTableIfNotExists(connectionSource, DownLoadInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ThreadInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, City.class);

            TableUtils.createTableIfNotExists(connectionSource, MeditationRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkModule.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkData.class);
            TableUtils.createTableIfNotExists(connectionSource, DayPush.class);

            TableUtils.createTableIfNotExists(connectionSource, SongModel.class);
            TableUtils.createTableIfNotExists(connectionSource, LyricPathBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SongStr.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatMessageBean.class);

            TableUtils.createTableIfNotExists(connectionSource, TributeType.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsBean.class);
            TableUtils.createTableIfNotExists(connectionSource, Collection.class);
            TableUtils.createTableIfNotExists(connectionSource, BookstoreBean.class);
            // ShareSettingBean has no import, so it resolves to a class in this same package.
            TableUtils.createTableIfNotExists(connectionSource, ShareSettingBean.class);

            TableUtils.createTableIfNotExists(connectionSource, MeritValue.class);
            TableUtils.createTableIfNotExists(connectionSource, BookBean.class);
            TableUtils.createTableIfNotExists(connectionSource, HomeBanner.class);
            TableUtils.createTableIfNotExists(connectionSource, AnimalBean.class);
            TableUtils.createTableIfNotExists(connectionSource, MasterBean.class);

            // GroupBean and NoticeBean come from the master.bean package rather than the entity
            // package, but share this database file.
            TableUtils.createTableIfNotExists(connectionSource, GroupBean.class);
            TableUtils.createTableIfNotExists(connectionSource, NoticeBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ModifyBuddhaOrder.class);
            TableUtils.createTableIfNotExists(connectionSource, Buddha.class);
            TableUtils.createTableIfNotExists(connectionSource, LiFoCard.class);

            TableUtils.createTableIfNotExists(connectionSource, Master.class);
            TableUtils.createTableIfNotExists(connectionSource, MyWork.class);

            TableUtils.createTableIfNotExists(connectionSource, Work.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoMyGifts.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoGetGifts.class);

            TableUtils.createTableIfNotExists(connectionSource, DtoWish.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoGroupSimpleInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoSysMessage.class);

            TableUtils.createTableIfNotExists(connectionSource, DtoChantBuddhaDayData.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoWishSimple.class);
            TableUtils.createTableIfNotExists(connectionSource, NianFoTribute.class);

            TableUtils.createTableIfNotExists(connectionSource, GDBuddhaBean.class);

            TableUtils.createTableIfNotExists(connectionSource, DataMd5Bean.class);

            TableUtils.createTableIfNotExists(connectionSource, DtoSanskritSound.class);

            TableUtils.createTableIfNotExists(connectionSource, MusicPlayer.class);

            TableUtils.createTableIfNotExists(connectionSource, SearchMusicHistoryBean.class);

            TableUtils.createTableIfNotExists(connectionSource, ZHCNewsBean.class);

            TableUtils.createTableIfNotExists(connectionSource, WishBean.class);
            TableUtils.createTableIfNotExists(connectionSource, WishTreeBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchBookHistoryBean.class);
            TableUtils.createTableIfNotExists(connectionSource, BuddhaCustomBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryNewsBean.class);

            TableUtils.createTableIfNotExists(connectionSource, ReleaseNoteBean.class);
            TableUtils.createTableIfNotExists(connectionSource, StudyBannerBean.class);
            TableUtils.createTableIfNotExists(connectionSource, MasterConsultBean.class);
            TableUtils.createTableIfNotExists(connectionSource, HallSettingBean.class);
            TableUtils.createTableIfNotExists(connectionSource, JumpBean.class);
            TableUtils.createTableIfNotExists(connectionSource, MemorialHallLightBean.class);

            TableUtils.createTableIfNotExists(connectionSource, MessageNoDisturbBean.class);

            TableUtils.createTableIfNotExists(connectionSource, WestwardInvitationStatusBean.class);
            TableUtils.createTableIfNotExists(connectionSource, WestwardRemindBean.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoMenuStatusBean.class);

        } catch (SQLException e) {
            // Any SQLException from the calls above ends up here. The tables after the failing
            // call are not created in this run; the next onCreate call, or onUpgrade, adds them.
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Each check is a separate if rather than else-if, so an install several versions behind runs
     * every step whose threshold is above its old version. From version 45, the steps for 46, 47,
     * 50, 51 and 53 drop JumpBean, MemorialHallLightBean, MasterConsultBean, BookBean and
     * DtoMyGifts. onCreate then recreates those five tables empty. Tables that are not dropped
     * keep their rows and their old columns.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.getInstance().logDebug(TAG, "database旧的: " + oldVersion);
        LogUtil.getInstance().logDebug(TAG, "database新的: " + newVersion);
        try {
            // The true argument to dropTable ignores errors. Dropping a table that does not exist,
            // or dropping the same table in several steps (TributeBean at 18, 23 and 25),
            // therefore does not stop the sequence.
            if (oldVersion < 14) {
                TableUtils.dropTable(connectionSource, ChatMessageBean.class, true);
                TableUtils.dropTable(connectionSource, TalkData.class, true);
            }
            if (oldVersion < 18) {
                TableUtils.dropTable(connectionSource, TributeBean.class, true);
            }
            if (oldVersion < 19) {
                TableUtils.dropTable(connectionSource, MusicPlayer.class, true);
            }
            if (oldVersion < 21) {
                // SearchBean is not listed in onCreate, so once this step runs its table no longer
                // exists.
                TableUtils.dropTable(connectionSource, SearchBean.class, true);
                TableUtils.dropTable(connectionSource, BookBean.class, true);
            }
            if (oldVersion < 22) {
                TableUtils.dropTable(connectionSource, NoticeBean.class, true);
                TableUtils.dropTable(connectionSource, Master.class, true);
                TableUtils.dropTable(connectionSource, GroupBean.class, true);
                TableUtils.dropTable(connectionSource, DtoGroupSimpleInfo.class, true);
                TableUtils.dropTable(connectionSource, DtoSysMessage.class, true);
                TableUtils.dropTable(connectionSource, WishBean.class, true);
                TableUtils.dropTable(connectionSource, WishTreeBean.class, true);
                TableUtils.dropTable(connectionSource, ChatMessageBean.class, true);
            }
            if (oldVersion < 23) {
                TableUtils.dropTable(connectionSource, GDBuddhaBean.class, true);
                TableUtils.dropTable(connectionSource, TributeBean.class, true);
            }
            if (oldVersion < 24) {
                TableUtils.dropTable(connectionSource, GDBuddhaBean.class, true);
                TableUtils.dropTable(connectionSource, BuddhaCustomBean.class, true);
            }
            if (oldVersion < 25) {
                TableUtils.dropTable(connectionSource, AnimalBean.class, true);
                // GongXiuMedia.NotesBean is likewise dropped here and not recreated by onCreate.
                TableUtils.dropTable(connectionSource, GongXiuMedia.NotesBean.class, true);
                TableUtils.dropTable(connectionSource, TributeBean.class, true);
                TableUtils.dropTable(connectionSource, TributeDate.class, true);
            }
            if (oldVersion < 26) {
                TableUtils.dropTable(connectionSource, DtoSysMessage.class, true);
            }

            if (oldVersion < 27) {
                TableUtils.dropTable(connectionSource, ShareSettingBean.class, true);
            }
            if (oldVersion < 29) {
                TableUtils.dropTable(connectionSource, StudyBannerBean.class, true);
            }
            if (oldVersion < 30) {
                TableUtils.dropTable(connectionSource, GDBuddhaBean.class, true);
            }
            if (oldVersion < 32) {
                TableUtils.dropTable(connectionSource, BookBean.class, true);
            }
            if (oldVersion < 33) {
                TableUtils.dropTable(connectionSource, NewsBean.class, true);
                TableUtils.dropTable(connectionSource, StudyBannerBean.class, true);
            }
            if (oldVersion < 36) {
                TableUtils.dropTable(connectionSource, ChatMessageBean.class, true);
            }
            if (oldVersion < 39) {
                TableUtils.dropTable(connectionSource, Master.class, true);
                TableUtils.dropTable(connectionSource, MasterConsultBean.class, true);
                TableUtils.dropTable(connectionSource, ChatMessageBean.class, true);
            }
            if (oldVersion < 42) {
                TableUtils.dropTable(connectionSource, MasterConsultBean.class, true);
            }
            if (oldVersion < 43) {
                TableUtils.dropTable(connectionSource, HallSettingBean.class, true);
            }
            if (oldVersion < 44) {
                TableUtils.dropTable(connectionSource, HallSettingBean.class, true);
            }
            if (oldVersion < 45) {
                TableUtils.dropTable(connectionSource, GDBuddhaBean.class, true);
            }
            if (oldVersion < 46) {
                TableUtils.dropTable(connectionSource, JumpBean.class, true);
            }

            if (oldVersion < 47) {
                TableUtils.dropTable(connectionSource, MemorialHallLightBean.class, true);
            }

            if (oldVersion < 50) {
                TableUtils.dropTable(connectionSource, MasterConsultBean.class, true);
            }
            if (oldVersion < 51) {
                TableUtils.dropTable(connectionSource, BookBean.class, true);
            }
            // Highest threshold, equal to DATAVERSION. Every upgrade from version 52 or below
            // drops DtoMyGifts.
            if (oldVersion < 53) {
                TableUtils.dropTable(connectionSource, DtoMyGifts.class, true);
            }
            // Must run after the drops: it rebuilds each dropped table from the current entity
            // definition and leaves the remaining tables as they are.
            onCreate(database, connectionSource);
        } catch (Exception e) {
            // If anything throws, the remaining steps and the onCreate call are skipped for this
            // upgrade, and the error is only printed.
            e.printStackTrace();
        }
    }


}
