/*
 * Stand-in for the Baidu map SDK (not served by any registry; Baidu's search servers are not
 * rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
