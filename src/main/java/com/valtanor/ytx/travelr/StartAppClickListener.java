package com.valtanor.ytx.travelr;

import android.content.Intent;
import android.view.View;

import com.valtanor.ytx.travelr.utils.PrefsHelper;

/** The guide's start button: marks the app as used and opens the main screen. */
class StartAppClickListener implements View.OnClickListener {
    final GuidePageAty activity;

    StartAppClickListener(GuidePageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsHelper.getInstance(activity).putBoolean("firstuse", true);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
