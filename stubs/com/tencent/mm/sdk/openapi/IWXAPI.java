/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk; a payment and sign-in service, not rebuilt).
 * Only the members this app calls. WeChat is never installed here, so nothing can be paid.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
