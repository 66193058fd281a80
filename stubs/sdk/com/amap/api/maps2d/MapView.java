// Stand-in for AMap's 2D MapView. No map tiles are had here: it draws a plain land-coloured area
// with the markers (their own images) and the "my location" dot where they fall in the camera's
// box, and passes a tap on a marker to the map's marker listener.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xF2, 0xE6));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, as are onResume, onPause and onSaveInstanceState; AMap's MapView relies
     * on these lifecycle calls to create, run, pause and restore its map, while here only
     * onDestroy does anything.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Places points linearly across the box, unlike AMap's map, which uses a Mercator projection,
     * so latitude spacing here differs from the real map.
     */
    private float[] toScreen(LatLng point, LatLngBounds box) {
        double lngSpan = Math.max(1e-9, box.northeast.longitude - box.southwest.longitude);
        double latSpan = Math.max(1e-9, box.northeast.latitude - box.southwest.latitude);
        float x = (float) ((point.longitude - box.southwest.longitude) / lngSpan * getWidth());
        float y = (float) ((box.northeast.latitude - point.latitude) / latSpan * getHeight());
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLngBounds box = map.visibleBounds();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition(), box);
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), p[0] - marker.getIcon().getWidth() / 2f,
                        p[1] - marker.getIcon().getHeight(), null);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(p[0], p[1], 12, paint);
            }
        }
        Location me = map.getMyLocation();
        if (me != null) {
            float[] p = toScreen(new LatLng(me.getLatitude(), me.getLongitude()), box);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p[0], p[1], 10, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LatLngBounds box = map.visibleBounds();
            for (Marker marker : map.getMapScreenMarkers()) {
                if (!marker.isVisible() || marker.getPosition() == null) {
                    continue;
                }
                float[] p = toScreen(marker.getPosition(), box);
                int h = marker.getIcon() != null ? Math.max(24, marker.getIcon().getHeight()) : 24;
                int w = marker.getIcon() != null ? Math.max(24, marker.getIcon().getWidth()) : 24;
                if (Math.abs(event.getX() - p[0]) <= w / 2f && event.getY() <= p[1] + 12 && event.getY() >= p[1] - h) {
                    if (map.dispatchMarkerClick(marker)) {
                        return true;
                    }
                }
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
