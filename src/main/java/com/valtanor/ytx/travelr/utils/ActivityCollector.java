package com.valtanor.ytx.travelr.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens that register here are closed together by BaseActvity.finishAllActivities.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<Activity>();
}
