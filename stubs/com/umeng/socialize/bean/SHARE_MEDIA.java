/*
 * Stand-in for the Umeng social SDK (not served by any registry; an outside sign-in and share
 * service that is not rebuilt here). Only the members this app calls.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
