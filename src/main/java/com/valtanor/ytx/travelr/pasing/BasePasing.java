package com.valtanor.ytx.travelr.pasing;

/** A server reply's code ("0", read as 0, is success) and message. */
public class BasePasing {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
