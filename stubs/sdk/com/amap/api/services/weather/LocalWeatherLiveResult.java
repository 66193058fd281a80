// Stand-in for AMap services' live weather answer.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    /**
     * Kept but not readable in this stub; AMap's result offers getWeatherLiveQuery.
     */
    private final WeatherSearchQuery query;
    private final LocalWeatherLive live;

    public LocalWeatherLiveResult(WeatherSearchQuery query, LocalWeatherLive live) {
        this.query = query;
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
