/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker; its 2015 API is not served by any
 * registry). Only the members this app calls: a plain list of province-city-county choices.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class CityPicker extends WheelPicker<String[]> {
    /**
     * This stub offers only these six fixed places as one flat list, whereas AndroidPicker's city
     * picker shows linked province, city and county wheels.
     */
    private static final String[][] PLACES = {
            {"北京", "北京", "朝阳区"}, {"北京", "北京", "海淀区"}, {"上海", "上海", "浦东新区"},
            {"广东", "广州", "天河区"}, {"四川", "成都", "武侯区"}, {"浙江", "杭州", "西湖区"}};

    public interface OnCityPickListener {
        void onCityPicked(String province, String city, String county);
    }

    public CityPicker(Activity activity) {
        super(activity);
    }

    public void setSelectedCity(String province, String city, String county) {
        for (int i = 0; i < PLACES.length; i++) {
            if (PLACES[i][0].equals(province) && PLACES[i][1].equals(city) && PLACES[i][2].equals(county)) {
                selected = i;
            }
        }
    }

    public void setOnCityPickListener(final OnCityPickListener listener) {
        setOnWheelListener(new OnWheelListener<String[]>() {
            @Override
            public void onSubmit(String[] place) {
                listener.onCityPicked(place[0], place[1], place[2]);
            }
        });
    }

    @Override
    String[] labels() {
        String[] labels = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            labels[i] = PLACES[i][0] + " " + PLACES[i][1] + " " + PLACES[i][2];
        }
        return labels;
    }

    @Override
    String[] result(int which) {
        return PLACES[which];
    }
}
