// Stand-in for AMap's POI overlay helper: holds the POIs it is given, each with a title and a
// marker image a subclass may give (getBitmapDescriptor).
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private final List<PoiItem> pois;

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.pois = pois != null ? pois : new ArrayList<PoiItem>();
    }

    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected String getTitle(int index) {
        return pois.get(index).getTitle();
    }
}
