// Stand-in for AMap's location client. There is no location service here: the position comes
// from a setting, the system property buddha.location=lat,lng (default 39.9042,116.4074), with
// buddha.location.city / buddha.location.district naming the place (default 北京市 / 东城区).
// startLocation answers the listener on the main thread, once for a one-shot option, else every
// interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastLocation;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            lastLocation = currentLocation(option.isNeedAddress());
            if (listener != null) {
                listener.onLocationChanged(lastLocation);
            }
            if (option.isOnceLocation() || option.isOnceLocationLatest()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
        }
    };

    /**
     * The context is not kept, since nothing here needs a service or permission; the library
     * locates through its own service.
     */
    public AMapLocationClient(Context context) {
    }

    /** The position the setting gives. */
    public static AMapLocation currentLocation(boolean withAddress) {
        AMapLocation location = new AMapLocation("lbs");
        double lat = 39.9042;
        double lng = 116.4074;
        String[] parts = System.getProperty("buddha.location", "").split(",");
        if (parts.length == 2) {
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        if (withAddress) {
            String city = System.getProperty("buddha.location.city", "北京市");
            String district = System.getProperty("buddha.location.district", "东城区");
            location.setCity(city);
            location.setDistrict(district);
            // The address is only city plus district; the library's address string is fuller, with
            // the province, street and more.
            location.setAddress(city + district);
        }
        return location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
