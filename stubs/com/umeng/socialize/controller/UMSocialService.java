/*
 * Stand-in for the Umeng social SDK (not served by any registry; an outside sign-in and share
 * service that is not rebuilt here). Only the members this app calls.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares go nowhere; each is reported as done with status 200. Sign-in asks no platform: the
 * account is this device's Android id on the chosen platform.
 */
public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(Object media) {
    }

    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(media, 200, new SocializeEntity());
    }

    public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
        listener.onStart(media);
        Bundle value = new Bundle();
        value.putString("uid", media.name().toLowerCase() + "-"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        value.putString("access_token", value.getString("uid"));
        listener.onComplete(value, media);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("uid", media.name().toLowerCase() + "-"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("openid", info.get("uid"));
        listener.onComplete(200, info);
    }
}
