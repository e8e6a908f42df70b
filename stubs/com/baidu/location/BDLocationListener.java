/*
 * Stand-in for the Baidu location SDK (not served by any registry; the device's location is not
 * rebuilt). Only the members this app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
