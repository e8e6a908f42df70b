/*
 * Stand-in for the Baidu map SDK (not served by any registry; the map renderer and Baidu's servers
 * are not rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the overlays, the centre and zoom, and calls the listeners: map loaded once the view is
 * shown, status start/change/finish when the status is set, animated or dragged, marker click and
 * map click when the view is tapped. The projection is a plain one: 256 * 2^zoom pixels span 360
 * degrees.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    MyLocationData myLocation;
    private MyLocationConfiguration locationConfig;
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;
    private float downX, downY;
    private boolean dragging;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * Does nothing in this stub, and the location set through setMyLocationData is drawn anyway;
     * in the Baidu SDK the location layer shows only once this is enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, which draws one flat style; the Baidu SDK switches between map types
     * such as normal and satellite.
     */
    public void setMapType(int type) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        locationConfig = config;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        if (locationConfig != null && locationConfig.mode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
        redraw();
    }

    /**
     * Each call gives a new object whose setters do nothing here, whereas the Baidu SDK applies
     * these settings to the map.
     */
    public UiSettings getUiSettings() {
        return new UiSettings();
    }

    public MapStatus getMapStatus() {
        double half = 180.0 / (256 * Math.pow(2, zoom));
        int width = view.getWidth() > 0 ? view.getWidth() : 720;
        int height = view.getHeight() > 0 ? view.getHeight() : 1280;
        LatLng southwest = new LatLng(target.latitude - half * height, target.longitude - half * width);
        LatLng northeast = new LatLng(target.latitude + half * height, target.longitude + half * width);
        return new MapStatus(target, zoom, new LatLngBounds(southwest, northeast));
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update.target, update.zoom, true, true);
    }

    /**
     * Jumps at once, just like setMapStatus, whereas the Baidu SDK animates the change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        redraw();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadedCallback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** Pixels per degree at the current zoom. */
    double scale() {
        return 256 * Math.pow(2, zoom) / 360;
    }

    float[] toScreen(LatLng point) {
        return new float[]{(float) (view.getWidth() / 2 + (point.longitude - target.longitude) * scale()),
                (float) (view.getHeight() / 2 - (point.latitude - target.latitude) * scale())};
    }

    private LatLng fromScreen(float x, float y) {
        return new LatLng(target.latitude - (y - view.getHeight() / 2) / scale(),
                target.longitude + (x - view.getWidth() / 2) / scale());
    }

    void redraw() {
        view.invalidate();
    }

    boolean touch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dragging || Math.abs(dx) + Math.abs(dy) > 16) {
                    LatLng centre = fromScreen(view.getWidth() / 2 - dx, view.getHeight() / 2 - dy);
                    move(centre, -1, !dragging, false);
                    dragging = true;
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    final MapStatus status = getMapStatus();
                    if (statusListener != null) {
                        statusListener.onMapStatusChangeFinish(status);
                    }
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                float[] at = toScreen(marker.position);
                if (Math.abs(at[0] - x) < 40 && y <= at[1] + 10 && y >= at[1] - 80) {
                    if (markerListener != null) {
                        markerListener.onMarkerClick(marker);
                    }
                    return;
                }
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(fromScreen(x, y));
        }
    }

    private void move(LatLng newTarget, float newZoom, final boolean start, final boolean finish) {
        if (newTarget != null) {
            target = newTarget;
        }
        if (newZoom >= 0) {
            zoom = Math.max(3, Math.min(21, newZoom));
        }
        redraw();
        final MapStatus status = getMapStatus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener == null) {
                    return;
                }
                if (start) {
                    statusListener.onMapStatusChangeStart(status);
                }
                statusListener.onMapStatusChange(status);
                if (finish) {
                    statusListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }
}
