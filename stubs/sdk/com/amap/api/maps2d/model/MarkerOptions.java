// Stand-in for AMap's marker options.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    /**
     * Stored but never read in this stub; AMap's MarkerOptions offers isDraggable and lets the
     * marker be dragged.
     */
    private boolean draggable;
    private boolean visible = true;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
