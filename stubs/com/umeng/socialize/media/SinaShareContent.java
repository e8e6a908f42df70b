/*
 * Stand-in for the Umeng social SDK (not served by any registry; an outside sign-in and share
 * service that is not rebuilt here). Only the members this app calls.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
