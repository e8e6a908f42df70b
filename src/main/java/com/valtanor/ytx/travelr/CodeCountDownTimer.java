package com.valtanor.ytx.travelr;

import android.os.CountDownTimer;

/** The 60 s wait before another SMS code may be asked for, shown on the get-code button. */
class CodeCountDownTimer extends CountDownTimer {
    final FastRegisterAty activity;

    CodeCountDownTimer(FastRegisterAty activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setText("(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText("获取验证码");
        activity.getCodeButton.setClickable(true);
    }
}
