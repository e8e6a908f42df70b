package com.valtanor.ytx.travelr.utils;

import android.os.CountDownTimer;

/** A countdown that hands its ticks and its end to a listener (the SMS-code wait). */
public class CountDownHelper extends CountDownTimer {
    private final CountDownListener listener;

    public CountDownHelper(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
