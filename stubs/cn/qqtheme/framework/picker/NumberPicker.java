/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker; its 2015 API is not served by any
 * registry). Only the members this app calls, shown as a plain dialog at the bottom.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

/** Picks a whole number in a range. */
public class NumberPicker extends WheelPicker<Integer> {
    private int start;
    private int end;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void setSelectedNumber(int number) {
        if (number >= start && number <= end) {
            selected = number - start;
        }
    }

    @Override
    String[] labels() {
        String[] labels = new String[end - start + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(start + i);
        }
        return labels;
    }

    @Override
    Integer result(int which) {
        return start + which;
    }
}
