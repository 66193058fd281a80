// Stand-in for AMap services' forecast answer (the query it answers).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private final WeatherSearchQuery query;

    public LocalWeatherForecastResult(WeatherSearchQuery query) {
        this.query = query;
    }

}
