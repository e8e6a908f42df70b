/*
 * Stand-in for the Baidu map SDK (not served by any registry; the map renderer and Baidu's servers
 * are not rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain view for the map: it draws the lines, the markers' icons and the own location on a
 * flat background, and hands touches to its BaiduMap.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored in this stub; the Baidu SDK shows or hides its scale bar and zoom buttons.
     */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void setScaleControlPosition(Point point) {
    }

    /**
     * Empty in this stub, whereas the Baidu SDK's MapView is told of the activity's resume, pause
     * and destroy to run and free its renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.touch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 228, 216));
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                PolylineOptions line = ((Polyline) overlay).options;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    float[] a = map.toScreen(line.points.get(i - 1));
                    float[] b = map.toScreen(line.points.get(i));
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                float[] at = map.toScreen(marker.position);
                Drawable icon = getResources().getDrawable(marker.icon.resourceId);
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
                icon.setBounds((int) at[0] - w / 2, (int) at[1] - h, (int) at[0] + w / 2, (int) at[1]);
                icon.draw(canvas);
            }
        }
        if (map.myLocation != null) {
            float[] at = map.toScreen(new com.baidu.mapapi.model.LatLng(map.myLocation.latitude, map.myLocation.longitude));
            paint.setColor(Color.rgb(30, 110, 230));
            canvas.drawCircle(at[0], at[1], 12, paint);
        }
    }
}
