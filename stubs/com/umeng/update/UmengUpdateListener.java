/*
 * Stand-in for Umeng's update service (an outside service, not served by any registry). Only the
 * members this app calls.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
