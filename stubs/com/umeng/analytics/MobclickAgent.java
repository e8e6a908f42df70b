/*
 * Stand-in for Umeng analytics (an outside service, not served by any registry). It records
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
