// Stand-in for AMap's geographic point.
package com.amap.api.maps2d.model;

/**
 * No equals or hashCode here, unlike AMap's LatLng, so points compare by identity.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
