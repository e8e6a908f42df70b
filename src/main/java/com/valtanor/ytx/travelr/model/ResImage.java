package com.valtanor.ytx.travelr.model;

/** A picture or video of a patrol record. */
public class ResImage {
    private String url;

    public String getUrl() {
        return url;
    }
}
