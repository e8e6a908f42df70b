package com.valtanor.ytx.travelr.utils;

/** Builds the DisplayOptions of a QR code. */
public class DisplayOptionsBuilder {
    private int backgroundColor = 0xFFFFFFFF;
    private int codeColor = 0xFF000000;
    private int padding;
    private int width = 256;
    private int height = 256;

    public DisplayOptionsBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public DisplayOptionsBuilder setTextColor(int color) {
        codeColor = color;
        return this;
    }

    /** The quiet zone around the code. */
    public DisplayOptionsBuilder setCornerRadius(int padding) {
        this.padding = padding;
        return this;
    }

    public DisplayOptionsBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public DisplayOptionsBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(backgroundColor, codeColor, padding, width, height);
    }
}
