/*
 * Centres a Baidu map on the spot from the extras. When the spot reply with code "0" arrives, it
 * draws one marker per toilet and hands the marker list to the card pager. Tapping a toilet marker
 * fades in the cards at that marker's index and places the blue selection marker there; the patrol
 * id is read from that card's JSON. Tapping the map hides the cards, the patrol button and the
 * selection. Location updates run between onResume and onPause, and comment, report and request
 * actions open the login screen when no access token is saved.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.nineoldandroids.animation.ObjectAnimator;
import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.FindOneUtilsModel.MarkerActionListener;
import com.valtanor.ytx.travelr.FindOneUtilsModel.MianViewPagerAdapter;
import com.valtanor.ytx.travelr.LoginAty;
import com.valtanor.ytx.travelr.MyApplication;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scenic spot's map (extras latitude, longitude, id, name, all Strings): the toilets of the spot
 * (GET /scenicspot/{id}) as markers with the map tab's cards; patrollers also get the patrol
 * button.
 */
public class SpotMapAty extends BaseActvity implements MarkerActionListener, BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapClickListener, View.OnClickListener {
    private static final int SPOT_RESULT = 1003;
    private static final int JAM_RESULT = 1018;
    MyApplication app;
    View patrolButton;
    View pagerContainer;
    ViewPager pager;
    MianViewPagerAdapter pagerAdapter;
    MapView mapView;
    BaiduMap baiduMap;
    Marker selectedMarker;
    /**
     * After the spot reply, index 0 and the last index hold null padding entries, and real toilet
     * markers sit at 1..n. This is why marker clicks below index 1 are ignored.
     */
    ArrayList<Marker> toiletMarkers = new ArrayList<Marker>();
    double deviceLat, deviceLng, currentLat, currentLng;
    boolean locating = false;
    private LocationClient locationClient;
    /**
     * Id of the toilet whose card was current when the selection marker was placed. It is null
     * when that card holds no toilet JSON.
     */
    private String selectedId;
    private final BitmapDescriptor iconLan = BitmapDescriptorFactory.fromResource(R.drawable.toilte_lan);
    /**
     * Marker icons for warning levels 1, 2 and 3, at indexes 0, 1 and 2.
     */
    private final BitmapDescriptor[] levelIcons = {BitmapDescriptorFactory.fromResource(R.drawable.toilte_lv),
            BitmapDescriptorFactory.fromResource(R.drawable.toilte_ju),
            BitmapDescriptorFactory.fromResource(R.drawable.toilte_hong)};

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.spotmap);
        app = (MyApplication) getApplication();
        applyStatusBarPadding(findViewById(R.id.tl_custom_spotmap));
        View topbar = findViewById(R.id.spotmap_topbar);
        ((TextView) topbar.findViewById(R.id.topbar_title)).setText(getIntent().getStringExtra("name"));
        topbar.findViewById(R.id.topbar_othertv).setVisibility(View.GONE);
        topbar.findViewById(R.id.topbar_back).setOnClickListener(this);
        findViewById(R.id.spotmap_relocation).setOnClickListener(this);
        patrolButton = findViewById(R.id.spotmap_patrol);
        patrolButton.setOnClickListener(this);
        pagerContainer = findViewById(R.id.spotmap_pagercontainer);
        pagerContainer.setOnTouchListener(new SpotMapTouchListener(this));
        pager = (ViewPager) findViewById(R.id.spotmap_vp);
        pagerAdapter = new MianViewPagerAdapter(this, toiletMarkers);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new SpotPageChangeListener(this));
        mapView = (MapView) findViewById(R.id.spotmap_bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        // Both extras are parsed as decimal strings. The map starts centred there at zoom 16,
        // before any toilet or device position is known.
        LatLng spot = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("longitude")));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(spot).zoom(16).build()));
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new SpotMapLocationListener(this));
        locationClient.registerLocationListener(new SpotLocationListener(this));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms with GPS allowed, in bd09ll coordinates so positions are in
        // the map's own coordinate type.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // onFailure dismisses the dialog for a reply to any request code.
        showWaitDialog(true);
        netRequest.getScenicSpot(SPOT_RESULT, getIntent().getStringExtra("id"));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Location updates run only while the screen is visible; onPause stops the client again.
        locationClient.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        locationClient.stop();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the base class, and the field is cleared so this
        // activity no longer holds the view.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /** Moves the blue selection marker to latLng. */
    void showCenterMarker(LatLng latLng) {
        // The selection marker is created once and then moved, so at most one exists. onMapClick
        // removes it and clears the field, so the next call creates it again.
        if (selectedMarker == null) {
            selectedMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(iconLan).zIndex(9));
        } else {
            selectedMarker.setPosition(latLng);
        }
        selectedMarker.setToTop();
        try {
            // Parses the JSON stored as the title of the marker at the pager's current page. A
            // null padding entry or an unparsable title falls into the catch and clears
            // selectedId.
            selectedId = new JSONObject(toiletMarkers.get(pager.getCurrentItem()).getTitle()).getString("id");
        } catch (Exception e) {
            selectedId = null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int position = toiletMarkers.indexOf(marker);
        // indexOf gives -1 for markers not in the list, such as the selection marker, and
        // returning false leaves the click to the map's default handling. Index 0 holds null, so a
        // real marker never matches it.
        if (position < 1) {
            return false;
        }
        pagerContainer.setVisibility(View.VISIBLE);
        // The page is set before showCenterMarker so that method reads this marker's toilet. With
        // smooth scrolling off, the page changes at once.
        pager.setCurrentItem(position, false);
        showCenterMarker(marker.getPosition());
        // Fades the card container from transparent to opaque over 300 ms. The listener is given
        // this activity for the animation's events.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pagerContainer, "alpha", new float[]{0f, 1f});
        animator.setDuration(300L);
        animator.addListener(new ServiceAnimatorListener(this));
        animator.start();
        return true;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Any tap on open map, as opposed to a marker, clears the whole selection state.
        pagerContainer.setVisibility(View.GONE);
        patrolButton.setVisibility(View.GONE);
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                finish();
                break;
            case R.id.spotmap_relocation:
                // Only raises the flag; the map is not moved here.
                locating = true;
                break;
            case R.id.spotmap_patrol:
                // selectedId is null if the current card had no toilet JSON.
                startActivity(new Intent(this, PatrolPostAty.class).putExtra("id", selectedId));
                break;
            default:
                break;
        }
    }

    private boolean signedIn() {
        // A missing or empty token counts as signed out. The login screen opens with from "back",
        // and the caller then skips its action.
        if (TextUtils.isEmpty(PrefsHelper.getInstance(this).getString("access_token", null))) {
            startActivity(new Intent(this, LoginAty.class).putExtra("from", "back"));
            return false;
        }
        return true;
    }

    @Override
    public void onCommentClick(String id) {
        if (signedIn()) {
            startActivity(new Intent(this, CommentAty.class).putExtra("id", id).putExtra("commentPropertys", ""));
        }
    }

    @Override
    public void onReportClick(String id) {
        if (signedIn()) {
            showWaitDialog(true);
            netRequest.reportJam(JAM_RESULT, id, this);
        }
    }

    @Override
    public void onRequestClick(String id) {
        if (signedIn()) {
            startActivity(new Intent(this, ServiceRequestAty.class).putExtra("id", id));
        }
    }

    @Override
    public void onDetailsClick(String id) {
        // Details need no sign-in. The customer type goes under "xuncha", the extra the details
        // screen compares with "1" to show its patrol button.
        startActivity(new Intent(this, ToiletDetailsAty.class).putExtra("id", id).putExtra("xuncha", app.getCustomerType()));
    }

    @Override
    public void onFailure(int what, String source) {
        super.onFailure(what, source);
        // The dialog is dismissed for every reply, whatever its request code or outcome.
        dismissWaitDialog();
        try {
            JSONObject reply = new JSONObject(source);
            // Replies are JSON whose "code" is "0" on success. Other codes and other request codes
            // are ignored here, and a malformed reply only prints its stack trace.
            if (what == JAM_RESULT && "0".equals(reply.getString("code"))) {
                showToast("报告成功");
            } else if (what == SPOT_RESULT && "0".equals(reply.getString("code"))) {
                JSONArray toilets = reply.getJSONArray("model");
                ArrayList<Marker> markers = new ArrayList<Marker>();
                // Null entries at both ends pad the list, so toilet i of the reply sits at marker
                // index i + 1. With 3 toilets the list is [null, m1, m2, m3, null].
                markers.add(null);
                for (int i = 0; i < toilets.length(); i++) {
                    JSONObject toilet = toilets.getJSONObject(i);
                    // A missing level counts as 1, and the value is clamped to 1..3 before the
                    // icon is picked. Level 5 uses index 2, and level 0 or -1 uses index 0.
                    int level = toilet.optInt("statYjLevel", 1);
                    Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
                            .position(new LatLng(toilet.getDouble("latitude"), toilet.getDouble("longitude")))
                            .icon(levelIcons[Math.max(1, Math.min(3, level)) - 1]).zIndex(9));
                    // The toilet's full JSON is kept in the marker title, which showCenterMarker
                    // parses back for its id.
                    marker.setTitle(toilet.toString());
                    markers.add(marker);
                }
                markers.add(null);
                // A new list replaces the old one and is handed to the adapter, which was built
                // with the earlier empty list.
                toiletMarkers = markers;
                pagerAdapter.setMarkers(toiletMarkers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
