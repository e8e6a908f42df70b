package com.valtanor.ytx.travelr.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;

import com.valtanor.ytx.travelr.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

    /** Today as "yyyy-MM-dd" and its weekday. */
    public static String[] getDateAndWeek() {
        return new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                getWeekDayText(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))};
    }

    /** The weekday of a Calendar.DAY_OF_WEEK value. */
    public static String getWeekDayText(int dayOfWeek) {
        String[] days = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return dayOfWeek >= 1 && dayOfWeek <= 7 ? days[dayOfWeek - 1] : "";
    }

    /** Hygiene level 1, 2 or 3 as the patrol screen names it. */
    public static String getWsLevelText(String level) {
        return "1".equals(level) ? "卫生良好" : "2".equals(level) ? "卫生一般" : "3".equals(level) ? "卫生差" : "";
    }

    /** Queue level 1, 2 or 3 as the patrol screen names it. */
    public static String getYjLevelText(String level) {
        return "1".equals(level) ? "无需等待" : "2".equals(level) ? "可能排队" : "3".equals(level) ? "拥堵" : "";
    }

    /** The icon of a toilet's grade 1, 2 or 3; 0 (none) for any other. */
    public static int getLevelIconRes(Context context, String level) {
        return "1".equals(level) ? R.drawable.level1 : "2".equals(level) ? R.drawable.level2
                : "3".equals(level) ? R.drawable.level3 : 0;
    }

    /** The icon of a facility; it shows whether the facility is chosen. */
    public static int getFacilityIconRes(String code) {
        return R.drawable.facility_icon;
    }
}
