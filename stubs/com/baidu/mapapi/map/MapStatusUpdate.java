/*
 * Stand-in for the Baidu map SDK (not served by any registry; the map renderer and Baidu's servers
 * are not rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change to the map's centre and zoom; a part left out stays as it is. */
public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
