/*
 * Plans a walking route between two points passed as intent extras and tracks the device's
 * location on a map. onCreate wires the views and starts the location client. It then calls
 * searchPlan, which reads own_lat/own_lng and targer_lat/targer_lng and starts a walking search
 * that reports back to this activity. onGetWalkingRouteResult draws the first route line with
 * CustomWalkingOverlay and adds dotted lines joining the two given points to the route's first and
 * last waypoints. The lifecycle methods pause and resume the map view and location client
 * together, and onDestroy releases the search, the location client and the map.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航功能页面，单点位步行导航
 */
public class NavigationAty extends BaseActvity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, BaiduMap.OnMapLoadedCallback, OnGetRoutePlanResultListener {
	private ImageView navigationBack;

	// 百度地图导航功能
	MapView mMapView;
	BaiduMap baiduMap;

	/*--------定位功能------*/
	private LocationClient mLocClient;
	private MyLocationConfiguration.LocationMode mCurrentMode;

	private ImageView relocation;// 重新定位
	private ImageView amplificationbtn;// 放大
	private ImageView narrowbtn;// 缩小
	private ImageView start;// 显示代表开始
	private ImageView stop;// 显示代表停止
	boolean relocation_flag = true;// 导航过程中是否重定位，false代表不重定位

	/*--------导航------*/
	private RoutePlanSearch mSearch = null; // 搜索模块
	private RouteLine route = null;
	private OverlayManager routeOverlay = null;
	private PlanNode startNode;
	private PlanNode endNode;
	/**
	 * The four coordinates are set by searchPlan before the search starts, so the draw methods
	 * have them by the time a route result arrives.
	 */
	private double targer_lat;
	private double targer_lng;
	private double own_lat;
	private double own_lng;
	private LatLng targetLatLng;
	private LatLng ownLatLng;
	private CheckBox na_qiehuan;// 开启跟随

	// 判断屏幕大小
	private int screenWidth;
	/**
	 * Set in onPostResume and read in onMapLoaded; they stay 0 until the first onPostResume.
	 */
	private int screenHeight;

	/**
	 * Joins the target point to the given point, the route's last waypoint, with a dotted polyline
	 * of width 10. Each call adds a new overlay to the map.
	 */
	private void drawLineToTarget(LatLng latLng) {// 画线
		LatLng latLng1 = new LatLng(targer_lat, targer_lng);
		List<LatLng> latlngs = new ArrayList<LatLng>();
		latlngs.add(latLng1);
		latlngs.add(latLng);
		PolylineOptions overlayOptions = new PolylineOptions().width(10).color(0xAAFF0000)
				.points(latlngs).dottedLine(true);
		baiduMap.addOverlay(overlayOptions);
	}

	/**
	 * Joins the own position from the extras to the given point, the route's first waypoint, in
	 * the same style.
	 */
	private void drawLineFromStart(LatLng latLng) {// 画线
		LatLng latLng1 = new LatLng(own_lat, own_lng);
		List<LatLng> latlngs = new ArrayList<LatLng>();
		latlngs.add(latLng1);
		latlngs.add(latLng);
		PolylineOptions overlayOptions = new PolylineOptions().width(10).color(0xAAFF0000)
				.points(latlngs).dottedLine(true);
		baiduMap.addOverlay(overlayOptions);
	}

	private void searchPlan() {
		// 获取经纬度
		Intent intent = getIntent();
		// getDouble returns 0.0 for any coordinate key missing from the extras.
		Bundle bundle = intent.getExtras();
		own_lat = bundle.getDouble("own_lat");
		own_lng = bundle.getDouble("own_lng");
		targer_lat = bundle.getDouble("targer_lat");
		targer_lng = bundle.getDouble("targer_lng");

		LogUtil.log("ytx", "own_lat=" + own_lat);
		targetLatLng = new LatLng(targer_lat, targer_lng);
		ownLatLng = new LatLng(own_lat, own_lng);
		startNode = PlanNode.withLocation(ownLatLng);
		endNode = PlanNode.withLocation(targetLatLng);
		// 获取规划路线
		mSearch = RoutePlanSearch.newInstance();// 初始化搜索模块，注册搜索事件监听
		// The listener is registered before walkingSearch, so the result reaches
		// onGetWalkingRouteResult.
		mSearch.setOnGetRoutePlanResultListener(this);
		mSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
	}

	private void initView() {
		mMapView = (MapView) findViewById(R.id.navigation_bmapView);
		navigationBack = (ImageView) findViewById(R.id.ng_back);
		navigationBack.setOnClickListener(this);
		/*--------百度地图设置------*/
		baiduMap = mMapView.getMap(); // 地图
		mMapView.showScaleControl(true);// 比例尺
		mMapView.showZoomControls(false);// 缩放按钮

		// 初始化图标
		relocation = (ImageView) findViewById(R.id.ng_relocation);
		amplificationbtn = (ImageView) findViewById(R.id.ng_amplificationbtn);
		narrowbtn = (ImageView) findViewById(R.id.ng_narrowbtn);
		start = (ImageView) findViewById(R.id.ng_start);
		stop = (ImageView) findViewById(R.id.ng_stop);
		na_qiehuan = (CheckBox) findViewById(R.id.na_qiehuan);

		// 图标监听
		relocation.setOnClickListener(this);
		amplificationbtn.setOnClickListener(this);
		narrowbtn.setOnClickListener(this);
		start.setOnClickListener(this);
		stop.setOnClickListener(this);

		/*--------地图定位设置------*/
		mLocClient = new LocationClient(getApplication());
		mCurrentMode = LocationMode.NORMAL;

		baiduMap.setMyLocationEnabled(true);
		mLocClient.registerLocationListener(new NavigationLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//// 打开GPS
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(1000);// 1000毫秒定位一次
		mLocClient.setLocOption(option);
		mLocClient.start();
		// NORMAL mode shows the location marker without moving the map; the checkbox switches to
		// FOLLOWING.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
		// When the map finishes loading, onMapLoaded places the scale control using the stored
		// screen size.
		baiduMap.setOnMapLoadedCallback(this);
	}

	private void zoomIn() {
		mMapView.setClickable(false);
		float zoomLevel = mMapView.getMap().getMapStatus().zoom;
		// Zoom steps up by 1 while below 20. For example, 19.5 becomes 20.5, and at 20 or above
		// only a toast appears.
		if (zoomLevel < 20.0) {
			MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel + 1.0f);
			baiduMap.setMapStatus(update);
		} else {
			showToast("已经放至最大！");
		}
	}

	private void zoomOut() {
		mMapView.setClickable(false);
		float zoomLevel = mMapView.getMap().getMapStatus().zoom;
		LogUtil.log("ytx", "zoomLevel=" + zoomLevel);
		// Zoom steps down by 1 while above 3. For example, 3.5 becomes 2.5, and at 3 or below only
		// a toast appears.
		if (zoomLevel > 3.0) {
			MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel - 1.0f);
			baiduMap.setMapStatus(update);
		} else {
			showToast("已经缩至最小！");
		}
	}

	private void reLocation() {
		mMapView.setClickable(false);
		relocation_flag = true;
		// Each press registers a new NavigationLocationListener in addition to the one from
		// initView.
		mLocClient.registerLocationListener(new NavigationLocationListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches keep the location layer enabled; only the mode changes between FOLLOWING
		// and NORMAL.
		if (isChecked) {
			baiduMap.setMyLocationEnabled(true);
			// 跟随定位模式
			mCurrentMode = LocationMode.FOLLOWING;
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
		} else {
			mCurrentMode = LocationMode.NORMAL;
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
			baiduMap.setMyLocationEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ng_back:
			finish();
			break;
		case R.id.ng_start:
			// Start and stop only swap which of the two buttons is visible.
			start.setVisibility(View.GONE);
			stop.setVisibility(View.VISIBLE);
			break;
		case R.id.ng_stop:
			start.setVisibility(View.VISIBLE);
			stop.setVisibility(View.GONE);
			break;
		case R.id.ng_relocation:
			reLocation();// 重新定位按钮
			break;
		case R.id.ng_amplificationbtn:
			zoomIn();// 放大地图
			break;
		case R.id.ng_narrowbtn:
			zoomOut();// 缩小地图
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation);
		applyStatusBarPadding(findViewById(R.id.tl_custom_navigation));

		initView();
		searchPlan();// 获得规划路线

		na_qiehuan.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		// mSearch is created in searchPlan during onCreate. Location is stopped before the layer
		// is disabled, and the map view is destroyed before super.onDestroy.
		mSearch.destroy();// 释放搜索资源
		// 停止定位
		mLocClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		super.onDestroy();
	}

	/*----------------路径规划相关----------------*/

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// On a null result or any error, both buttons are hidden and the method returns.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未找到结果");
			start.setVisibility(View.GONE);
			stop.setVisibility(View.GONE);
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			start.setVisibility(View.GONE);
			stop.setVisibility(View.GONE);
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line is used. The first waypoint of its first step and the last
			// waypoint of its last step are the ends joined to the own and target points.
			route = result.getRouteLines().get(0);

			List<WalkingStep> ws = route.getAllStep();
			WalkingStep ws1 = ws.get(0);
			LatLng latLng = ws1.getWayPoints().get(0);

			WalkingStep ws2 = ws.get(ws.size() - 1);
			LatLng latLng1 = ws2.getWayPoints().get(ws2.getWayPoints().size() - 1);
			CustomWalkingOverlay overlay = new CustomWalkingOverlay(this, baiduMap);
			// Marker taps on the map are routed to the overlay.
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			drawLineFromStart(latLng);
			drawLineToTarget(latLng1);
			// Runs after zoomToSpan, so the final zoom level is 18 rather than the span fit.
			MapStatus mMapStatus = new MapStatus.Builder().zoom(18f).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			baiduMap.setMapStatus(mMapStatusUpdate);
		}
	}

	@Override
	public void onMapLoaded() {
		// For example, on a 1080x1920 display the scale control goes to (183, 1612).
		mMapView.setScaleControlPosition(new Point((int) (screenWidth * 0.17), (int) (screenHeight * 0.84)));
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		// Location updates stop while the screen is paused and start again in onResume.
		mLocClient.stop();
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		WindowManager manager = this.getWindowManager();
		Display display = manager.getDefaultDisplay();
		// The size is read again on every resume, before super.onPostResume runs.
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
		super.onPostResume();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		mLocClient.start();
		super.onResume();
	}
}
