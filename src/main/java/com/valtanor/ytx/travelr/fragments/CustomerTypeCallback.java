package com.valtanor.ytx.travelr.fragments;

/**
 * Callback that hands back the member's customer type.
 */
public interface CustomerTypeCallback {
    void onResult(String result);
}
