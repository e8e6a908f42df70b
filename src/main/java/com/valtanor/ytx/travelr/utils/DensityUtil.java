package com.valtanor.ytx.travelr.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;

import java.io.File;

public class DensityUtil {

    /** Eleven digits starting with 1, the form of a mainland mobile number. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        dir.delete();
    }

    /** Hands the member's token to the pages of url's site, as a cookie. */
    public static void sendUserInfo(Context context, String url, String token) {
        CookieManager.getInstance().setCookie(url, "token=" + token);
    }
}
