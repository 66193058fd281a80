package britenex.buddha.config;

/**
 * Hosts and switches of the app. Every host comes from one setting, the Java system property
 * "buddha.host" (default a loopback address), so a run points the app at the server it starts.
 */
public class Config {
    /**
     * The one host setting, without a trailing slash.
     */
    public static String HOST;
    /**
     * Base of relative resource paths and of the upload posts ("?t=N&id=..").
     */
    public static String APP_BASE_URL;
    public static String APP_DOMAIN;
    public static String uploadUrl;
    public static String webHost;
    public static String resxUploadHost;
    /**
     * The center that AppCall posts its calls to.
     */
    public static String CENTER_URL;

    static {
        // Static parts run in text order, so this runs before the fields below get their values.
        // load() may touch only the host fields above.
        load();
    }

    /**
     * Center calls and their answers go through AppSafe.
     */
    public static boolean encrypt = true;
    /**
     * Key of the AppSafe cipher, shared with the server.
     */
    public static String SAFE_KEY = System.getProperty("buddha.key", "buddha-center-key");
    public static boolean isRelease = true;
    public static String channel = "official";
    /**
     * 1 for the production environment.
     */
    public static int appEnvironment = 1;

    /**
     * Reads the host setting again (MainApplication does so at start).
     */
    public static void load() {
        HOST = trimSlash(System.getProperty("buddha.host", "http://127.0.0.1:8080"));
        APP_BASE_URL = HOST + "/";
        APP_DOMAIN = HOST + "/";
        uploadUrl = HOST + "/";
        webHost = HOST;
        resxUploadHost = HOST;
        CENTER_URL = HOST + "/center";
    }

    private static String trimSlash(String host) {
        // A host made only of slashes ends up empty.
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }
}
