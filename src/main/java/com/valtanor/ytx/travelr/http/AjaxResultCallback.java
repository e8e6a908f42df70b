package com.valtanor.ytx.travelr.http;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Hands one request's outcome to the client's ApiCallback under that request's code. By the
 * app's convention the server's reply body goes to onFailure and a transport error's message to
 * onSuccess.
 */
class AjaxResultCallback extends AjaxCallBack<String> {
    private final ApiCallback callback;
    private final int requestCode;

    AjaxResultCallback(ApiClient client, int requestCode) {
        this(client.callback, requestCode);
    }

    AjaxResultCallback(ApiCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(String body) {
        callback.onFailure(requestCode, body);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        callback.onSuccess(requestCode, strMsg);
    }
}
