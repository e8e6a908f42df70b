/*
 * Stand-in for the Umeng social SDK (not served by any registry; an outside sign-in and share
 * service that is not rebuilt here). Only the members this app calls.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public int getRequestCode() {
        return getClass().getName().hashCode() & 0xffff;
    }

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
