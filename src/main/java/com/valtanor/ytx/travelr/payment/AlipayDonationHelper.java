package com.valtanor.ytx.travelr.payment;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * Pays a donation order through Alipay and tells the payer how it ended. Only resultStatus 9000
 * is a payment; the server keeps the order pending otherwise.
 */
public class AlipayDonationHelper {
    private final Activity activity;

    public AlipayDonationHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(String title, String content, String value, String orderId) {
        final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + title + "\"&body=\""
                + content + "\"&total_fee=\"" + value + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, resultText(result), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** The payer's message for Alipay's "resultStatus={code};memo=…;result=…" answer. */
    static String resultText(String result) {
        String status = result == null ? "" : result.replaceAll("(?s).*resultStatus=\\{([^}]*)\\}.*", "$1");
        if ("9000".equals(status)) {
            return "支付成功";
        }
        return "6001".equals(status) ? "支付已取消" : "支付失败";
    }
}
