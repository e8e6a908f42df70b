/*
 * Stand-in for the overlay helpers of Baidu's map samples (not served by any registry). Only the
 * members this app calls.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/** Adds a group of overlays to a map and removes them together. */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /** Centres the map on the group's markers. */
    public void zoomToSpan() {
        double lat = 0, lng = 0;
        int count = 0;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                lat += ((Marker) overlay).getPosition().latitude;
                lng += ((Marker) overlay).getPosition().longitude;
                count++;
            }
        }
        if (count > 0) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                    new com.baidu.mapapi.model.LatLng(lat / count, lng / count)));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
