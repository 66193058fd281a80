package britenex.buddha.appCenter;

import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.config.Config;
import britenex.buddha.utils.LogUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the center and its answer. The call goes out as JSON
 * {"Method":"Service.Method","Params":[...],"Token":..,"Sign":..} (through AppSafe when
 * Config.encrypt is set) and the answer comes back as JSON of this class's fields.
 */
public class AppCall {
    private static final String TAG = "AppCall";
    /**
     * "" when the service succeeded, else the service's message for the user.
     */
    public String Error;
    /**
     * The service's result as parsed by Gson (a map, a list, a number or a string).
     */
    public Object Result;
    /**
     * A sign of the answer's data that the app sends back as its device token next time.
     */
    public String ResponseSign;
    /**
     * Set when the data has not changed since the sign the app sent, so the app keeps its own copy.
     */
    public boolean UsePool;

    /**
     * parame[0] is the "Service.Method" name and the rest are its arguments in order. Returns null
     * when nothing came back.
     */
    public static AppCall PostCenter(Object... parame) {
        String text = post(Config.CENTER_URL, parame);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new Gson().fromJson(text, AppCall.class);
    }

    /**
     * Posts one call to url and returns the answer's text ("" or null when none came).
     */
    static String post(String url, Object[] parame) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("Method", parame[0]);
        call.put("Params", new ArrayList<>(Arrays.asList(parame).subList(1, parame.length)));
        call.put("Token", MainApplication.processName);
        call.put("Sign", MainApplication.deviceToken);
        String body = new Gson().toJson(call);
        LogUtil.getInstance().logDebug(TAG, "PostCenter: " + body);
        return Http.httpUrlConnection(url, body, Config.encrypt);
    }

    @Override
    public String toString() {
        return "AppCall{Error=" + Error + ", Result=" + Result + ", ResponseSign=" + ResponseSign + ", UsePool=" + UsePool + "}";
    }
}
