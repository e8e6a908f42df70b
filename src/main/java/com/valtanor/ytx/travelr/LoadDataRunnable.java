package com.valtanor.ytx.travelr;

import android.content.Intent;

import com.valtanor.ytx.travelr.utils.PrefsHelper;

/**
 * Shows the loading screen for a moment, then opens the guide on first use ("firstuse" not yet
 * set) or the main screen, and closes the loading screen.
 */
class LoadDataRunnable implements Runnable {
    final LoadAty activity;

    LoadDataRunnable(LoadAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean used = PrefsHelper.getInstance(activity).getBoolean("firstuse", false);
                activity.intent = new Intent(activity, used ? MainActivity.class : GuidePageAty.class);
                activity.startActivity(activity.intent);
                activity.finish();
            }
        });
    }
}
