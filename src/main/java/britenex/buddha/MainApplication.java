package britenex.buddha;

import android.app.Application;
import android.content.Context;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.config.Config;
import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.utils.SpUtil;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the state the screens share (the user, the session, the hosts
 * from Config) and sets up the image loader and the database before a screen opens.
 */
public class MainApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    public static MainApplication instance;
    public static Context appContext;

    // 用户与会话
    public static UserInfo userInfo;
    /**
     * The session id the center gives at login; it also names the user's uploads.
     */
    public static String processName = "";
    public static String loginToken = "";
    /**
     * The ResponseSign of the cached data that the next center call sends back.
     */
    public static String deviceToken = "";
    public static String chatServiceSign = "";

    // 服务地址, all from Config's one host setting (see initHosts)
    public static String SERVER_URL;
    public static String mainUrl;
    public static String WEB_URL;
    public static String webUrl;
    public static String WX_URL;
    public static String MEDIA_CDN_URL;
    public static String RESOURCE_URL;
    public static String resxUrl;
    public static String resxUploadUrl;
    public static String webHost;
    public static String spareWebHost;
    public static String wxHost;
    public static String spareWxHost;
    public static String resxHost;
    public static String spareResxHost;
    public static String resxUploadHost;
    public static String spareResxUploadHost;
    public static String spareZipDomainUrl;
    public static String webDomainUrl;
    public static String resxDomainUrl;
    public static String resxUploadDomainUrl;
    public static String wxWebDomainUrl;
    public static String AGREEMENT_URL;
    public static String PRIVACY_URL;
    public static String ABOUT_US_URL;

    static {
        // Runs when the class loads, so the host fields are set even if they are read before
        // onCreate. onCreate loads them again from Config.
        initHosts();
    }

    // 共享的数据
    public static List<DtoMenuStatusBean> menuStatusList = new ArrayList<>();
    public static List<PrizeGiftBean> giftList = new ArrayList<>();
    public static List<DtoUserAddressApiBean> userAddressList = new ArrayList<>();
    public static MeritOwnerBean meritOwner;
    public static SystemSwitchSetBean systemSwitchSet;
    public static int indexModuleIsByTime;
    /**
     * Id of the lesson item being done, for finishLessonItem.
     */
    public static int counterA;
    /**
     * Set while a chat screen is open, with the code of the user or group it shows.
     */
    public static boolean isDebugFlagB;
    public static String currentUrl = "";

    // 屏幕尺寸
    public static int visibleDisplayHeight;
    public static int navigationBarHeight;
    public static int bottomBarHeight;

    private static HttpProxyCacheServer proxyCacheServer;
    private boolean componentsReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Loads Config a second time, now that the Application exists.
        initHosts();
        initAppComponents();
        // Runs after initAppComponents, so the image loader and the database helper are already in
        // place.
        MusicDownLoadManage.getInstance(this).init();
    }

    /**
     * Points every host at Config's setting, read again.
     */
    private static void initHosts() {
        // Config is loaded again on every call, so all of the fields below come from the same
        // read.
        Config.load();
        SERVER_URL = Config.CENTER_URL;
        mainUrl = Config.CENTER_URL;
        WEB_URL = Config.HOST;
        webUrl = Config.HOST;
        WX_URL = Config.HOST;
        MEDIA_CDN_URL = Config.HOST + "/";
        RESOURCE_URL = Config.HOST + "/";
        resxUrl = Config.HOST + "/";
        resxUploadUrl = Config.HOST + "/";
        webHost = Config.HOST;
        spareWebHost = Config.HOST;
        wxHost = Config.HOST;
        spareWxHost = Config.HOST;
        resxHost = Config.HOST;
        spareResxHost = Config.HOST;
        resxUploadHost = Config.HOST;
        spareResxUploadHost = Config.HOST;
        spareZipDomainUrl = Config.HOST;
        webDomainUrl = Config.HOST;
        resxDomainUrl = Config.HOST;
        resxUploadDomainUrl = Config.HOST;
        wxWebDomainUrl = Config.HOST;
        // The agreement and privacy pages end in "?" so that query parameters can be added
        // straight on.
        AGREEMENT_URL = Config.HOST + "/agreement.html?";
        PRIVACY_URL = Config.HOST + "/privacy.html?";
        ABOUT_US_URL = Config.HOST + "/aboutus.html";
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * The image loader and the database helper; runs once.
     */
    public synchronized void initAppComponents() {
        if (componentsReady) {
            return;
        }
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoadingManage.initImageLoader(this);
        }
        DatabaseHelper.getInstance(this);
        componentsReady = true;
    }

    /**
     * The font scale set in SettingTextSizeActivity, on the same scale as its preview.
     */
    public float getTextSizeScale() {
        int index = SpUtil.getIntOrDefault(this, "switch_text_size_index", 3);
        // Each step of the index adds 0.07. The default index 3 gives 1.14, index 1 gives 1.0 and
        // index 0 gives 0.93.
        return (index - 1) * 0.07f + 1;
    }

    public static SystemSwitchSetBean getSystemSwitchSet() {
        return systemSwitchSet;
    }

    public static void setSystemSwitchSet(SystemSwitchSetBean bean) {
        systemSwitchSet = bean;
    }

    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        if (proxyCacheServer == null) {
            // Built from the application context, so the cache server is not tied to the Activity
            // that first asks for it.
            proxyCacheServer = new HttpProxyCacheServer.Builder(context.getApplicationContext()).build();
        }
        return proxyCacheServer;
    }

    /**
     * Loads the tribute table from the center in the background, then posts event 342 so the
     * screens waiting for it read it again.
     */
    public void initSecondary() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<TributeBean> list = new DataHandle<List<TributeBean>>(new ArrayList<TributeBean>())
                            .appCallPost(AppCallPost.GetTributes(), new TypeToken<List<TributeBean>>() {
                            }.getType()).getResult();
                    // A null or empty result leaves the stored table as it is, and no event is
                    // posted.
                    if (list != null && list.size() > 0) {
                        TributeBeanDao dao = new TributeBeanDao(MainApplication.this);
                        // The rows are replaced rather than merged, so tributes the center no
                        // longer sends are dropped.
                        dao.deleteAll();
                        dao.insertAll(list);
                        EventBus.getDefault().post(new EventBusMessage(342));
                    }
                } catch (Exception e) {
                    // Failures are only reported. The table stays as it was and event 342 is not
                    // posted.
                    ExCatch.catchUpLoad(e);
                }
            }
        }).start();
    }

    /**
     * Binds the push device token to the user; marks it bound when the center accepts it.
     */
    public void uploadDeviceToken(final String token, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String error = new DataHandle<Object>(null)
                            .appCallPost(AppCallPost.updateDeviceToken(type, token, 1, ""), Object.class).getAppcallObj().Error;
                    // An empty Error means the center accepted the token. A null Error does not
                    // match, so the token is not marked bound.
                    if ("".equals(error)) {
                        // Set only on success, so after a failure the flag stays unset.
                        SpUtil.putBoolean(MainApplication.this, "sp_bind_user_umeng_device_token", true);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }).start();
    }
}
