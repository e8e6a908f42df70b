package com.valtanor.ytx.travelr.model;

/** A city: its name, region code, first letter (A-Z) and centre. */
public class RegionsModel {
    private String name;
    private String code;
    private String alpha;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAlpha() {
        return alpha;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
