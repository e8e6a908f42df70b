package com.valtanor.ytx.travelr.http;

/**
 * The callback object for api requests.
 */
public interface ApiCallback {
    /**
     * requestCode identifies which request finished, so one callback can serve several requests.
     * The server's reply body comes to onFailure, a transport error's message to onSuccess.
     */
    public void onFailure(int requestCode,String body);

    public void onSuccess(int requestCode, String errorMsg);
}
