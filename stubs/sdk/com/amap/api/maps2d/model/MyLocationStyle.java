// Stand-in for AMap's "my location" dot style: whether the dot shows.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private boolean showMyLocation = true;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
