/*
 * Stand-in for the Baidu map SDK (not served by any registry; the map renderer and Baidu's servers
 * are not rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.map;

public class Overlay {
    final BaiduMap map;
    int zIndex;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.redraw();
    }

    public void remove() {
        map.overlays.remove(this);
        map.redraw();
    }
}
