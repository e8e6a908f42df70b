package com.valtanor.ytx.travelr;

import android.view.View;

/** The login screen's close button does what its back key does. */
class CloseClickListener implements View.OnClickListener {
    final LoginAty activity;

    CloseClickListener(LoginAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
