/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker; its 2015 API is not served by any
 * registry). Only the members this app calls, shown as a plain dialog at the bottom.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;

public abstract class WheelPicker<T> {
    protected final Activity activity;
    private OnWheelListener<T> listener;
    protected int selected;

    public abstract static class OnWheelListener<T> {
        public abstract void onSubmit(T result);
    }

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnWheelListener(OnWheelListener<T> listener) {
        this.listener = listener;
    }

    abstract String[] labels();

    abstract T result(int which);

    /**
     * This stub shows a single-choice list in a platform AlertDialog at the bottom, whereas
     * AndroidPicker shows scrolling wheel views.
     */
    public void showAtBottom() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels(), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSubmit(result(selected));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
