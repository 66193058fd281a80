// Stand-in for AMap services' current weather of a city (Parcelable).
package com.amap.api.services.weather;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalWeatherLive implements Parcelable {
    private String province = "";
    private String city = "";
    private String weather = "";
    private String temperature = "";
    /**
     * Parcelled but with no getter here, and there are no wind or humidity fields, unlike AMap's
     * LocalWeatherLive, which offers getReportTime, getWindDirection, getWindPower and
     * getHumidity.
     */
    private String reportTime = "";

    public LocalWeatherLive() {
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(weather);
        dest.writeString(temperature);
        dest.writeString(reportTime);
    }

    public static final Creator<LocalWeatherLive> CREATOR = new Creator<LocalWeatherLive>() {
        @Override
        public LocalWeatherLive createFromParcel(Parcel in) {
            LocalWeatherLive live = new LocalWeatherLive();
            live.province = in.readString();
            live.city = in.readString();
            live.weather = in.readString();
            live.temperature = in.readString();
            live.reportTime = in.readString();
            return live;
        }

        @Override
        public LocalWeatherLive[] newArray(int size) {
            return new LocalWeatherLive[size];
        }
    };
}
