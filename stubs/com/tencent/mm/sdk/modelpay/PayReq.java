/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk; a payment and sign-in service, not rebuilt).
 * Only the members this app calls. WeChat is never installed here, so nothing can be paid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
}
