/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker; its 2015 API is not served by any
 * registry). Only the members this app calls: a plain list of province-city-county choices.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CityPicker {
    private static final String[][] PLACES = {
            {"北京", "北京", "朝阳区"}, {"北京", "北京", "海淀区"}, {"上海", "上海", "浦东新区"},
            {"广东", "广州", "天河区"}, {"四川", "成都", "武侯区"}, {"浙江", "杭州", "西湖区"}};
    private final Activity activity;
    private OnCityPickListener listener;
    private int selected;

    public interface OnCityPickListener {
        void onCityPicked(String province, String city, String county);
    }

    public CityPicker(Activity activity) {
        this.activity = activity;
    }

    public void setSelectedCity(String province, String city, String county) {
        for (int i = 0; i < PLACES.length; i++) {
            if (PLACES[i][0].equals(province) && PLACES[i][1].equals(city) && PLACES[i][2].equals(county)) {
                selected = i;
            }
        }
    }

    public void setOnCityPickListener(OnCityPickListener listener) {
        this.listener = listener;
    }

    public void showAtBottom() {
        String[] labels = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            labels[i] = PLACES[i][0] + " " + PLACES[i][1] + " " + PLACES[i][2];
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCityPicked(PLACES[selected][0], PLACES[selected][1], PLACES[selected][2]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
