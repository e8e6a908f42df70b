/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker; its 2015 API is not served by any
 * registry). Only the members this app calls, shown as a plain dialog at the bottom.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

/** Picks one of the options; the result holds the chosen index at [0]. */
public class OptionPicker extends WheelPicker<int[]> {
    private String[] options = new String[0];

    public OptionPicker(Activity activity) {
        super(activity);
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    /** An index outside the options is ignored. */
    public void setSelectedOption(int index) {
        if (index >= 0 && index < options.length) {
            selected = index;
        }
    }

    @Override
    String[] labels() {
        return options;
    }

    @Override
    int[] result(int which) {
        return new int[]{which};
    }
}
