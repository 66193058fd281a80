// Stand-in for AMap's 2D map controller: keeps the markers, the camera and "my location" (from its
// LocationSource) and has its MapView draw them; a tap on a marker goes to the marker listener.
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnMarkerClickListener markerClickListener;
    private LatLngBounds cameraBounds;
    private LatLng cameraTarget = new LatLng(39.9042, 116.4074);
    private float cameraZoom = 10;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style != null ? style : new MyLocationStyle();
        mapView.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                if (location != null && cameraBounds == null) {
                    cameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
                }
                mapView.invalidate();
            });
        } else {
            locationSource.deactivate();
        }
    }

    public Location getMyLocation() {
        return myLocationStyle.isMyLocationShowing() ? myLocation : null;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        holder[0] = new Marker(options, () -> {
            markers.remove(holder[0]);
            mapView.invalidate();
        });
        markers.add(holder[0]);
        mapView.invalidate();
        return holder[0];
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns every marker, on screen or not; the library gives only those in the visible
        // area.
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            cameraBounds = update.bounds;
        } else if (update.target != null) {
            cameraBounds = null;
            cameraTarget = update.target;
            cameraZoom = update.zoom;
        }
        mapView.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once; the library animates the move.
        moveCamera(update);
    }

    LatLngBounds visibleBounds() {
        if (cameraBounds != null) {
            // Pads by a tenth of each span, at least 0.01°, so a 0.5° tall box gets 0.05° above
            // and below; the library fits the bounds with a padding in pixels.
            double latPad = Math.max(0.01, (cameraBounds.northeast.latitude - cameraBounds.southwest.latitude) * 0.1);
            double lngPad = Math.max(0.01, (cameraBounds.northeast.longitude - cameraBounds.southwest.longitude) * 0.1);
            return new LatLngBounds(
                    new LatLng(cameraBounds.southwest.latitude - latPad, cameraBounds.southwest.longitude - lngPad),
                    new LatLng(cameraBounds.northeast.latitude + latPad, cameraBounds.northeast.longitude + lngPad));
        }
        // Zoom 3 shows about the whole country, each step halves the span.
        double span = 40 / Math.pow(2, Math.max(0, cameraZoom - 3));
        // Zoom 10 gives 40 / 2^7 = 0.3125° per side, a square in degrees; the library's span
        // depends on the view's pixel size.
        return new LatLngBounds(new LatLng(cameraTarget.latitude - span / 2, cameraTarget.longitude - span / 2),
                new LatLng(cameraTarget.latitude + span / 2, cameraTarget.longitude + span / 2));
    }

    boolean dispatchMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
