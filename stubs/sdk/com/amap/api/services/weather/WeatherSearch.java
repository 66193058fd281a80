// Stand-in for AMap services' weather search. There is no weather server here: the weather comes
// from a setting, the system property buddha.weather=<weather>,<temperature> (e.g. 晴,20). With the
// setting a live query answers code 1000 and that weather for the queried city; without it the
// search answers 1804 (no network), as the SDK does when its server cannot be reached.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NO_NETWORK = 1804;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener l = listener;
        if (q == null || l == null) {
            return;
        }
        String[] setting = System.getProperty("buddha.weather", "").split(",");
        final boolean known = setting.length == 2;
        final LocalWeatherLive live = new LocalWeatherLive();
        if (known) {
            live.setCity(q.getCity());
            live.setWeather(setting[0].trim());
            live.setTemperature(setting[1].trim());
        }
        handler.post(() -> {
            int code = known ? CODE_SUCCESS : CODE_NO_NETWORK;
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                // Carries no forecast data, even with code 1000, unlike the SDK's answer.
                l.onWeatherForecastSearched(new LocalWeatherForecastResult(q), code);
            } else {
                l.onWeatherLiveSearched(new LocalWeatherLiveResult(q, known ? live : null), code);
            }
        });
    }
}
