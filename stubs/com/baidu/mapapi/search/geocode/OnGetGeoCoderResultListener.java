/*
 * Stand-in for the Baidu map SDK (not served by any registry; Baidu's search servers are not
 * rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
