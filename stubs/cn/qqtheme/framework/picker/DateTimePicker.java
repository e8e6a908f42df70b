/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker; its 2015 API is not served by any
 * registry). Only the members this app calls, shown as a plain dialog at the bottom.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** Picks a day, shown as the platform's date dialog. */
public class DateTimePicker {
    private final Activity activity;
    private WheelPicker.OnWheelListener<Date> listener;
    private int startYear = 1900;
    private int endYear = 2100;
    private int year = 2000;
    private int month = 1;
    private int day = 1;

    public enum Mode {
        YEAR_MONTH_DAY
    }

    public DateTimePicker(Activity activity) {
        this.activity = activity;
    }

    public void setMode(Mode mode) {
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnWheelListener(WheelPicker.OnWheelListener<Date> listener) {
        this.listener = listener;
    }

    /**
     * This stub shows the platform's date dialog and ignores setMode, whereas AndroidPicker shows
     * its own scrolling wheels.
     */
    public void showAtBottom() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(y, m, d);
                if (listener != null) {
                    listener.onSubmit(picked.getTime());
                }
            }
        }, year, month - 1, day);
        Calendar limit = Calendar.getInstance();
        limit.clear();
        limit.set(startYear, 0, 1);
        dialog.getDatePicker().setMinDate(limit.getTimeInMillis());
        limit.set(endYear, 11, 31);
        dialog.getDatePicker().setMaxDate(limit.getTimeInMillis());
        dialog.show();
    }
}
