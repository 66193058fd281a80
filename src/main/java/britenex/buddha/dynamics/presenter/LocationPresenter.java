package britenex.buddha.dynamics.presenter;

import android.content.Context;

import britenex.buddha.exception.ExCatch;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Wraps one AMap location client: the caller sets a listener, starts it, and stops or destroys
 * it when done.
 */
public class LocationPresenter {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * @param onceLocation true to stop after the first fix; false keeps locating until stopped
     */
    public LocationPresenter(Context context, boolean onceLocation) {
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setOnceLocationLatest(onceLocation);
            locationClient.setLocationOption(locationOption);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (locationClient != null) locationClient.setLocationListener(listener);
    }

    public void startLocation() {
        if (locationClient != null) locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) locationClient.stopLocation();
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public void destroyLocation() {
        destroy();
    }
}
