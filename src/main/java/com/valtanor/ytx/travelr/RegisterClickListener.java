package com.valtanor.ytx.travelr;

import android.content.Intent;
import android.view.View;

/** "注册" in the login screen's top bar opens the register screen. */
class RegisterClickListener implements View.OnClickListener {
    final LoginAty activity;

    RegisterClickListener(LoginAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, FastRegisterAty.class);
        activity.startActivity(activity.intent);
    }
}
