package com.valtanor.ytx.travelr.MeModule;

import android.widget.TextView;

/**
 * Caches the title, time and value views of one donation record row.
 */
class DonationRecordHolder{
    TextView titleText;
    TextView timeText;
    TextView valueText;
}
