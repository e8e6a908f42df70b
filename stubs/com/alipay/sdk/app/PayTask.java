/*
 * Stand-in for the Alipay SDK (a payment service, not rebuilt). Only the member the app calls.
 * No payment can be made here: every order answers 6001 (cancelled by the payer).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
