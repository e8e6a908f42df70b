package com.valtanor.ytx.travelr.views;

import android.view.View;

/** The adapter of a PinnedHeaderListView says how its header shows at a position. */
public interface PinnedHeaderAdapter {
    int PINNED_HEADER_GONE = 0;
    int PINNED_HEADER_VISIBLE = 1;
    int PINNED_HEADER_PUSHED_UP = 2;

    int getPinnedHeaderState(int position);

    void configurePinnedHeader(View header, int position, int alpha);
}
