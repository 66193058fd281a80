package britenex.buddha.appCenter;

import android.text.TextUtils;

import britenex.buddha.config.Config;

import com.google.gson.Gson;

/**
 * A call posted to a host given by the caller (the chat service's address that the center hands
 * out) instead of Config's center; same call and answer as AppCall.
 */
public class CustomParameterAppCall extends AppCall {

    public static CustomParameterAppCall PostCenter(String host, Object... parame) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String url = host.startsWith("http") ? host : "http://" + host;
        String text = post(url, parame);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new Gson().fromJson(text, CustomParameterAppCall.class);
    }
}
