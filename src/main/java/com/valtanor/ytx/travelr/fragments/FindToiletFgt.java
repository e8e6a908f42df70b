/*
 * Runs the toilet-finder map. After the map first loads and after every pan or zoom, it asks
 * ApiClient for toilets around the visible bounds, rebuilds the level-coloured markers and hands
 * them to the card pager; a reverse geocode of the map centre shows the address in a toast.
 * Tapping a marker places one blue selection marker, records the toilet id and position, slides
 * the side buttons up and turns the pager to that toilet's card; tapping empty map undoes this.
 * Answers come back by request id, so initViews and onActivityCreated must have set up the views
 * before any request is sent. Actions that need a login check the stored access_token and open the
 * login screen when it is empty.
 */
package com.valtanor.ytx.travelr.fragments;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.nineoldandroids.animation.ObjectAnimator;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valtanor.ytx.travelr.ActvityUtils.ScanQRCodeAty;
import com.valtanor.ytx.travelr.FindOneModule.AddNewToiletAty;
import com.valtanor.ytx.travelr.FindOneModule.ChooseCityAty;
import com.valtanor.ytx.travelr.FindOneModule.CommentAty;
import com.valtanor.ytx.travelr.FindOneModule.NavigationAty;
import com.valtanor.ytx.travelr.FindOneModule.PatrolPostAty;
import com.valtanor.ytx.travelr.FindOneModule.ServiceRequestAty;
import com.valtanor.ytx.travelr.FindOneModule.ToBeVolunteerStepOneAty;
import com.valtanor.ytx.travelr.FindOneModule.ToBeVolunteerStepStateAty;
import com.valtanor.ytx.travelr.FindOneModule.ToiletDetailsAty;
import com.valtanor.ytx.travelr.FindOneModule.ViewSpotOfCityAty;
import com.valtanor.ytx.travelr.FindOneUtilsModel.MarkerActionListener;
import com.valtanor.ytx.travelr.FindOneUtilsModel.MianViewPagerAdapter;
import com.valtanor.ytx.travelr.LoginAty;
import com.valtanor.ytx.travelr.MyApplication;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.DensityUtil;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.valtanor.ytx.travelr.utils.PrefsHelper;
import com.valtanor.ytx.travelr.http.ApiClient;
import com.valtanor.ytx.travelr.views.ViewPagerFixedHight;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen for finding toilets. It loads the toilets around the visible area, draws one marker
 * per toilet coloured by its "yjL" level, and shows a pager of cards for them. Server answers are
 * matched by callback id in onFailure, where ApiClient hands reply bodies: 1004 toilets, 1018 jam report, 1024 customer info, 1031
 * info upload, 1034 version check, 1049 apply status.
 */
public class FindToiletFgt extends BaseFragment implements View.OnClickListener,BaiduMap.OnMapClickListener,BaiduMap.OnMarkerClickListener,BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener,Animation.AnimationListener,MarkerActionListener, DialogInterface.OnDismissListener, View.OnTouchListener, OnGetGeoCoderResultListener {
    private ImageView addToiletButton, patrolBtn, navBtn;
    private LinearLayout bottomContainer;
    /**
     * Count bubble: showCount makes it visible, and onMapStatusChangeStart hides it as soon as the
     * map starts moving.
     */
    LinearLayout popView;
    private RelativeLayout spotNavLayout,spotDetailLayout;
    RelativeLayout pagerContainer;
    private LinearLayout zoomLayout;
    private TextView placeText, countText, distanceText, toiletNameText;
    /**
     * Shows the chosen city name; when cityId is still empty, its text is sent as the city code to
     * the spot list screen.
     */
    TextView cityText;
    private ImageView zoomInButton, zoomOutButton, relocateBtn, spotImg, yjStateImg, applyBtn, scanButton, csLevelImg;
    /**
     * Hidden when a marker is tapped and shown again on any map touch; its visibility decides
     * which origin the navigation screen receives.
     */
    ImageView centerPin;
    private RelativeLayout popupLayout;
    private ImageView modifyBtn, deleteBtn;
    private LinearLayout homeBelowLayout;
    /**
     * Kept from onAttach(Activity) and used to inflate the popup menu.
     */
    private Activity activity;
    ViewPagerFixedHight spotPager;
    /**
     * Built over the markers list, then given spotMarkers through setMarkers after each toilet
     * answer.
     */
    MianViewPagerAdapter pagerAdapter;
    private LocationClient locationClient;
    BaiduMap baiduMap;
    MapView mapView;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * One Toast is reused for every address, so a new address replaces the one on screen instead
     * of queueing behind it.
     */
    private Toast toast;
    /**
     * Rebuilt on every share tap by showShareDialog; the share buttons dismiss it before posting.
     */
    private AlertDialog shareDialog;

    /**
     * The "id" value parsed from the tapped marker's JSON title; the patrol, detail, jam report,
     * comment and service request actions send it. If parsing fails, the previous id is kept.
     */
    String toiletId;
    /**
     * Set in onMarkerClick as string forms of the tapped marker's latitude and longitude.
     */
    private String toiletName, picUrl,
            targetLat, targetLng;//目标地址坐标
    /**
     * onMapStatusChangeFinish overwrites both with the map centre after each move, so the
     * add-toilet and navigation screens get that centre.
     */
    double ownLat, ownLng;//自己位置的坐标
    private double distance;
    boolean hasLoaded = false;
    GeoCoder geoCoder = null;
    public ToiletLocationListener locListener = new ToiletLocationListener(this);
    /**
     * Starts true and is set to true again by relocate.
     */
    boolean relocating = true;
    /**
     * tempMarker is the last marker created by addMarker; selectedMarker is the single blue marker
     * and is null when nothing is selected.
     */
    private Marker tempMarker, selectedMarker;
    /**
     * Collects every level marker added and not yet removed, across answers; each toilet answer
     * removes all entries except selectedMarker before new ones are added.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    private int screenWidth, screenHeight;
    /**
     * When true, onMapClick slides the buttons back down and resets it to false; onMarkerClick
     * only slides them up while it is false.
     */
    boolean menuOpen = false;
    /**
     * Pager list with a null at each end, so a marker's index in this list equals its page number.
     */
    List<Marker> spotMarkers = new ArrayList<Marker>();
    double spareLat, spareLng;
    /**
     * Navigation origin when the centre pin is hidden; onMapLoaded sends the device upload only
     * when both are non-zero.
     */
    double defaultLat, defaultLng;
    /**
     * City id returned by the city chooser; empty until a city has been picked.
     */
    String cityId;
    private MyApplication app;
    /**
     * Empty or null hides the patrol button. It is filled by setCustomerType or the 1024 answer,
     * and onResume keeps requesting member info while it is empty and a token exists.
     */
    private String customerType;//客户身份：1-巡查员
    /**
     * Holds the first entry's status from the 1049 answer, or "2" when that list is empty; onClick
     * uses "0" and "2" to pick the apply screen.
     */
    private String autStatus;//提交申请的状态
    /**
     * The host activity, cast in onAttach(Context); a host that does not implement StringCallback
     * makes that cast throw ClassCastException. Every new autStatus is passed to it.
     */
    private StringCallback host;
    /**
     * While true, a finished move still updates ownLat and ownLng but sends no toilet request and
     * no reverse geocode; onMapClick sets it back to false.
     */
    boolean ignoreMove = false;
    /**
     * Configured in onResume and passed to postShare by every share button.
     */
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private View toastView;
    private Intent intent;
    /**
     * Created in onAttach(Activity); each call passes a request id, and the answer comes back to
     * onFailure or onSuccess under that id.
     */
    private ApiClient requester;
    /**
     * Receives message 2201, which showCount posts with a 3000 ms delay.
     */
    private Handler handler = new ToiletHandler(this);
    //标记
    private BitmapDescriptor iconLv = BitmapDescriptorFactory.fromResource(R.drawable.toilte_lv);
    /**
     * iconLv, iconJu and iconHong mark levels "1", "2" and "3" in addMarker; iconLan marks the
     * selected toilet in placeSelectedMarker.
     */
    private BitmapDescriptor iconJu = BitmapDescriptorFactory.fromResource(R.drawable.toilte_ju);
    private BitmapDescriptor iconHong = BitmapDescriptorFactory.fromResource(R.drawable.toilte_hong);
    private BitmapDescriptor iconLan = BitmapDescriptorFactory.fromResource(R.drawable.toilte_lan);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews also looks up homepager_below in the host activity, so the activity's own
        // layout must already be set when this view is created.
        View view = inflater.inflate(R.layout.findtoiletfgtfragment, container, false);
        //获取地图控件
        initViews(view);

        return view;
    }

    /**
     * Stores the type both here and in the application object. app is only assigned in
     * onActivityCreated, so this must be called after that point.
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
        app.setCustomerType(customerType);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before its reference is nulled, and the geocoder is destroyed
        // so that it delivers no more results to this fragment.
        LogUtil.debug("ytx", "onDestroy");
        toast.cancel();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * Each array element must have "lat", "lng" and "yjL". A missing key throws JSONException out
     * of the loop, and markers added before that element stay on the map and in markers. Each
     * marker's title is the whole element's JSON text, which onMarkerClick later parses for the
     * id.
     */
    private List<Marker> addMarkersFromJson(JSONArray idArray) throws JSONException {

        List<Marker> temp = new ArrayList<Marker>();
        showCount(idArray.length());
        for (int i = 0; i < idArray.length(); i++) {
            String target_lat = idArray.getJSONObject(i).getString("lat");
            String target_lng = idArray.getJSONObject(i).getString("lng");
            String yjLevel = idArray.getJSONObject(i).getString("yjL");
            String data = idArray.getJSONObject(i).toString();
            addMarker(target_lat, target_lng, yjLevel, data, temp);
        }
        return temp;
    }

    /**
     * For example, 12 toilets show "12个" in the bubble, and message 2201 is queued for three
     * seconds later.
     */
    private void showCount(int length) {
        popView.setVisibility(View.VISIBLE);
        countText.setText(length + "个");
        handler.sendEmptyMessageDelayed(2201, 3000);
    }

    private void initViews(View view) {
        // homeBelowLayout belongs to the host activity rather than this fragment's layout, so
        // hiding and showing it changes the activity's bottom area.
        homeBelowLayout = (LinearLayout) getActivity().findViewById(R.id.homepager_below);
        mapView = (MapView) view.findViewById(R.id.bmapView);
        placeText = (TextView) view.findViewById(R.id.choiceplace);
        countText = (TextView) view.findViewById(R.id.main_numtv);
        cityText = (TextView) view.findViewById(R.id.findtoilet_city);
        addToiletButton = (ImageView) view.findViewById(R.id.main_addnewtoilet);
        centerPin = (ImageView) view.findViewById(R.id.main_centerimg);
        yjStateImg = (ImageView) view.findViewById(R.id.fd_yjstate);
        scanButton = (ImageView) view.findViewById(R.id.main_saomiao);
        navBtn = (ImageView) view.findViewById(R.id.mian_daohang);
        applyBtn = (ImageView) view.findViewById(R.id.main_apply);
        popupLayout = (RelativeLayout) view.findViewById(R.id.mian_popuptwolayout);
        modifyBtn = (ImageView) view.findViewById(R.id.mian_modifyimg);
        deleteBtn = (ImageView) view.findViewById(R.id.mian_deleteimg);
        patrolBtn = (ImageView) view.findViewById(R.id.main_xuncha);
        csLevelImg = (ImageView) view.findViewById(R.id.main_cs_level);
        relocateBtn = (ImageView) view.findViewById(R.id.main_relocation);
        zoomInButton = (ImageView) view.findViewById(R.id.main_amplificationbtn);
        zoomOutButton = (ImageView) view.findViewById(R.id.main_narrowbtn);
        bottomContainer = (LinearLayout) view.findViewById(R.id.main_showmebottom);
        popView = (LinearLayout) view.findViewById(R.id.main_popview);
        toiletNameText = (TextView) view.findViewById(R.id.main_toilet_name);
        spotNavLayout = (RelativeLayout) view.findViewById(R.id.spot_daohang);
        distanceText = (TextView) view.findViewById(R.id.spot_juli);
        zoomLayout = (LinearLayout) view.findViewById(R.id.mian_mapzoomlayout);
        spotImg = (ImageView) view.findViewById(R.id.ff_spot_img);
        pagerContainer = (RelativeLayout) view.findViewById(R.id.viewpagercontainer);
        spotDetailLayout=(RelativeLayout)view.findViewById(R.id.spot_detail);
        // Inflated once and reused by showAddressToast for every address toast.
        toastView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_layout, null, false);

        // Every button, including the popup items and share buttons set elsewhere, routes to
        // onClick, which switches on the view id.
        modifyBtn.setOnClickListener(this);
        patrolBtn.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        spotDetailLayout.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        cityText.setOnClickListener(this);
        placeText.setOnClickListener(this);
        relocateBtn.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        spotNavLayout.setOnClickListener(this);
        addToiletButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        navBtn.setOnClickListener(this);

        // Results of geoCoder arrive in onGetGeoCodeResult and onGetReverseGeoCodeResult on this
        // fragment.
        geoCoder = GeoCoder.newInstance();
        //    设置反地理编码或地理编码查询结果监听者
        geoCoder.setOnGetGeoCodeResultListener(this);
        mapView.showScaleControl(true);
        // The built-in zoom controls are hidden; the zoomIn and zoomOut buttons step the zoom
        // instead.
        mapView.showZoomControls(false);
        // The adapter and page listener are attached later, in onActivityCreated.
        spotPager = (ViewPagerFixedHight) view.findViewById(R.id.main_vp);
    }

    /**
     * Creates the blue selection marker on the first call and only moves it on later calls, so at
     * most one selection marker exists at a time.
     */
    void placeSelectedMarker(LatLng selectedLatLng) {
        if (selectedMarker == null) {
            OverlayOptions markeroptions = new MarkerOptions().position(selectedLatLng).icon(iconLan).zIndex(9)
                    .draggable(true);
            try {
                selectedMarker = (Marker) (baiduMap.addOverlay(markeroptions));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.debug("ytx", "mMarker_cheaked=" + selectedMarker.getPosition());
            selectedMarker.setPosition(selectedLatLng);
        }
        // Level markers use zIndex 9, so raising this one to Integer.MAX_VALUE and calling
        // setToTop draws it above any level marker at the same spot.
        selectedMarker.setZIndex(Integer.MAX_VALUE);
        selectedMarker.setToTop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        requester = new ApiClient(this, activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here: initMap creates baiduMap before any listener is set on it,
        // readScreenSize supplies the heights used by the button animations, and app must exist
        // before setCustomerType or any answer that writes to it.
        super.onActivityCreated(savedInstanceState);
        LogUtil.debug("ytx", "onActivityCreated");
        imageLoader = ImageLoader.getInstance();
        toast = new Toast(getActivity());
        initMap();
        initImageOptions();
        readScreenSize();
        app = (MyApplication) getActivity().getApplication();
        pagerContainer.setOnTouchListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapTouchListener(this);
        pagerAdapter = new MianViewPagerAdapter(getActivity(), markers, this);
        spotPager.setAdapter(pagerAdapter);
        // One page is kept alive on each side, and pages are separated by a 15-pixel margin.
        spotPager.setOffscreenPageLimit(1);
        spotPager.setPageMargin(15);
        spotPager.addOnPageChangeListener(new PageChangeListener(this));
        // Requests the volunteer application status as id 1049; the answer sets autStatus and the
        // apply button.
        requester.getVolunteerList(1049);
        // With no stored token, the apply button is shown; tapping it then leads to the login
        // screen.
        if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
            applyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both strings must parse as doubles, or NumberFormatException is thrown. The map animates to
     * the point at zoom 15, and when the move ends, onMapStatusChangeFinish requests toilets for
     * the new area.
     */
    private void moveToLatLng(String lat,String lng){
        LatLng latLng=new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        MapStatusUpdate statusUpdate=MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15f).build());
        baiduMap.animateMapStatus(statusUpdate);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1101 is the city chooser launched from onClick. With RESULT_OK, data is
        // expected to carry the "city", "cityid", "lat" and "lng" extras.
        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                String city = data.getStringExtra("city");
                cityId=data.getStringExtra("cityid");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                cityText.setText(city);
                moveToLatLng(lat,lng);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saves the host activity as the receiver of application status values.
        host = (StringCallback) context;
    }

    // 初始化地图
    private void initMap() {
        // Location updates only begin when onResume starts the client, and they stop in onPause.
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        locationClient = new LocationClient(getActivity().getApplication());
        locationClient.registerLocationListener(locListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        // Asks for a new fix every 1000 ms while the client is running.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
    }

    private void initImageOptions() {
        // Images are cached in memory and on disk, stretched to fit exactly and drawn with corners
        // rounded by a radius of 10.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(10)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

    /**
     * 响应拖拽开始事件
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        LogUtil.debug("ytx", "onMapStatusChangeStart");
        popView.setVisibility(View.GONE);
    }

    /**
     * 响应标记点击事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        //查看厕位地址
        centerPin.setVisibility(View.GONE);
        // Tapping a marker hides the pin and the activity's bottom area and shows the navigation
        // button.
        homeBelowLayout.setVisibility(View.GONE);
        navBtn.setVisibility(View.VISIBLE);
        if (!menuOpen) {
            //菜单
            ObjectAnimator.ofFloat(addToiletButton, "translationY", new float[]{0.0F, -(int) (screenHeight * 0.12)}).setDuration(50L).start();
            ObjectAnimator.ofFloat(relocateBtn, "translationY", new float[]{0.0F, -(int) (screenHeight * 0.12)}).setDuration(50L).start();
            ObjectAnimator.ofFloat(patrolBtn, "translationY", new float[]{0.0F, -(int) (screenHeight * 0.12)}).setDuration(50L).start();
            ObjectAnimator zoomAnimaotor = ObjectAnimator.ofFloat(zoomLayout, "translationY",
                    new float[]{0.0F, -(int) (screenHeight * 0.12)});
            zoomAnimaotor.setDuration(50L);
            zoomAnimaotor.start();
            zoomAnimaotor.addListener(new ToiletAnimatorListener(this));
        }
        // Only customer type "1" sees the patrol button; an empty type or any other value hides
        // it.
        if (TextUtils.isEmpty(customerType)) {
            patrolBtn.setVisibility(View.GONE);
        } else if (customerType.equals("1")) {//巡查员
            patrolBtn.setVisibility(View.VISIBLE);
        } else {
            patrolBtn.setVisibility(View.GONE);
        }
        try {
            // The title is the toilet's JSON text set in addMarker. A marker without such a title
            // fails here, and toiletId keeps its earlier value.
            JSONObject object = new JSONObject(marker.getTitle());
            toiletId = object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The blue marker is placed on top of the tapped one, and the target coordinates are taken
        // from the tapped marker's position.
        placeSelectedMarker(marker.getPosition());
        targetLat = String.valueOf(marker.getPosition().latitude);
        targetLng = String.valueOf(marker.getPosition().longitude);
        // spotMarkers has a null at index 0, so the first toilet is page 1. For [null, A, B, C,
        // null], tapping B selects page 2. A marker not in the list gives -1.
        spotPager.setCurrentItem(spotMarkers.indexOf(marker));
        // Returning true marks the click as handled.
        return true;
    }

    private void readScreenSize() {
        // Width and height are read once and used for the button animations and for the compass
        // and scale positions.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth(); // Deprecated
        screenHeight = display.getHeight(); // Deprecated
    }

    // 添加标记
    private void addMarker(String target_lat, String target_lng, String yjLevel, String data, List<Marker> temp) {
        // 定义Maker坐标点
        LatLng point = new LatLng(Double.parseDouble(target_lat), Double.parseDouble(target_lng));
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = null;

        // Levels "1", "2" and "3" pick the three colours. Any other level leaves option null, and
        // an exception while adding it is caught below, so that entry is not recorded.
        if (yjLevel.equals("1")) {
            option = new MarkerOptions().position(point).icon(iconLv).zIndex(9).draggable(true);
        } else if (yjLevel.equals("2")) {
            option = new MarkerOptions().position(point).icon(iconJu).zIndex(9).draggable(true);
        } else if (yjLevel.equals("3")) {
            option = new MarkerOptions().position(point).icon(iconHong).zIndex(9).draggable(true);
        }
        // 在地图上添加Marker，并显示
        try {
            // The marker is added to markers, which holds every marker until a later answer
            // removes it, and to temp, which holds only this answer's markers.
            tempMarker = (Marker) (baiduMap.addOverlay(option));
            tempMarker.setTitle(data);
            markers.add(tempMarker);
            temp.add(tempMarker);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new popup menu on each tap; its four items come back to onClick as the jam report,
     * comment, service request and share cases.
     */
    private void showMorePopup(final View view) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_modify, null);
        contentView.findViewById(R.id.main_csjam).setOnClickListener(this);
        contentView.findViewById(R.id.main_comment).setOnClickListener(this);
        contentView.findViewById(R.id.main_servicequest).setOnClickListener(this);
        contentView.findViewById(R.id.main_share).setOnClickListener(this);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.getWidth();
        popupWindow.setTouchInterceptor(new ToiletTouchListener(this));
        // A background drawable is set so that touches outside the popup can dismiss it, which
        // PopupWindow needs for outside touches on older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is centred horizontally and raised by 120 dp, which DensityUtil converts to
        // pixels.
        popupWindow.showAtLocation(modifyBtn, Gravity.CENTER_HORIZONTAL, 0, -DensityUtil.dpToPx(getActivity(), 120.0F));
    }

    private void zoomOut() {
        mapView.setClickable(false);
        float zoomLevel = mapView.getMap().getMapStatus().zoom;
        LogUtil.debug("ytx", "zoomLevel=" + zoomLevel);
        // Steps one zoom level down while above 3; for example, 3.5 becomes 2.5, but at 3.0 or
        // below only the toast appears.
        if (zoomLevel > 3) {
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel - 1);
            baiduMap.setMapStatus(msUpdate);
        } else {
            showToast("已经缩至最小！");
        }
    }

    private void zoomIn() {
        mapView.setClickable(false);
        float zoomLevel = mapView.getMap().getMapStatus().zoom;
        // Steps one zoom level up while below 20; at 20 or above only the toast appears.
        if (zoomLevel < 20) {
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel + 1);
            baiduMap.setMapStatus(msUpdate);
        } else {
            showToast("已经放至最大！");
        }
    }

    private void relocate() {
        // Only marks the map as unclickable and sets relocating; nothing in this method moves the
        // map.
        mapView.setClickable(false);
        relocating = true;
    }

    private void showAddressToast(String msg) {
        // The same view is set each time, and only its text changes, so repeated addresses reuse
        // one toast.
        toast.setView(toastView);
        ((TextView) toastView.findViewById(R.id.toast_tv)).setText(msg);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.findtoilet_city:
                // Launches the city chooser for result 1101, then clears the selection and
                // restores the home layout while the chooser is open.
                intent = new Intent(getActivity(), ChooseCityAty.class);
                startActivityForResult(intent, 1101);
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                selectedMarker = null;
                homeBelowLayout.setVisibility(View.VISIBLE);
                spotPager.setVisibility(View.GONE);
                navBtn.setVisibility(View.GONE);
                zoomLayout.clearAnimation();
                addToiletButton.clearAnimation();
                relocateBtn.clearAnimation();
                break;
            case R.id.choiceplace:
                intent = new Intent(getActivity(), ViewSpotOfCityAty.class);
                // The spot list gets the chosen city id, or the displayed city name when no id has
                // been chosen yet.
                if (TextUtils.isEmpty(cityId)) {
                    intent.putExtra("citycode", cityText.getText().toString());
                } else {
                    intent.putExtra("citycode", cityId);
                }
                startActivity(intent);
                break;
            case R.id.main_saomiao:
                intent = new Intent(getActivity(), ScanQRCodeAty.class);
                startActivity(intent);
                break;
            case R.id.main_apply:
                if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
                    intent = new Intent(getActivity(), LoginAty.class);
                    startActivity(intent);
                } else {
                    // Status "0" opens the status screen and "2" opens step one. Any other value,
                    // such as "1", returns without opening anything. A missing status also opens
                    // step one.
                    if (!TextUtils.isEmpty(autStatus)) {
                        switch (autStatus) {
                            case "0":
                                intent = new Intent(getActivity(), ToBeVolunteerStepStateAty.class);
                                break;
                            case "2":
                                intent = new Intent(getActivity(), ToBeVolunteerStepOneAty.class);
                                break;
                            default:
                                return;
                        }
                    } else {
                        intent = new Intent(getActivity(), ToBeVolunteerStepOneAty.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.mian_modifyimg:
                showMorePopup(view);
                break;
            case R.id.mian_deleteimg:
                // Removes the blue marker and restores the layout shown when nothing is selected.
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                selectedMarker = null;
                navBtn.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                homeBelowLayout.setVisibility(View.VISIBLE);
                popupLayout.setVisibility(View.GONE);
                zoomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.main_xuncha:
                //巡查点
                intent = new Intent(getActivity(), PatrolPostAty.class);
                intent.putExtra("id", toiletId);
                startActivity(intent);
                break;
            case R.id.main_addnewtoilet:
                // Without a token, the login screen opens with "from" set to "me"; otherwise the
                // add screen gets ownLat and ownLng.
                if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
                    intent = new Intent(getActivity(), LoginAty.class);
                    intent.putExtra("from", "me");
                } else {
                    intent = new Intent(getActivity(), AddNewToiletAty.class);
                    intent.putExtra("own_lat", ownLat);
                    intent.putExtra("own_lng", ownLng);
                }
                startActivity(intent);
                break;
            case R.id.main_relocation:
                relocate();
                break;
            case R.id.main_amplificationbtn:
                zoomIn();
                break;
            case R.id.main_narrowbtn:
                zoomOut();
                break;
            case R.id.spot_detail:
                //厕位详情
                intent = new Intent(getActivity(), ToiletDetailsAty.class);
                intent.putExtra("id", toiletId);
                intent.putExtra("name", toiletName);
                intent.putExtra("xuncha", customerType);
                intent.putExtra("pic", picUrl);
                intent.putExtra("distance", distance);
                intent.putExtra("own_lat", ownLat);
                intent.putExtra("own_lng", ownLng);
                // targetLat and targetLng hold the last tapped marker's position.
                intent.putExtra("targer_lat", Double.parseDouble(targetLat));
                intent.putExtra("targer_lng", Double.parseDouble(targetLng));
                startActivity(intent);
                break;
            case R.id.mian_daohang:
                //导航到指定位置
                intent = new Intent(getActivity(), NavigationAty.class);
                Bundle bundle = new Bundle();
                // The pin is visible after a map touch, so the origin is then the map centre;
                // after a marker tap it is hidden, and the default position is used instead. The
                // target is the selected marker, which must exist.
                if (centerPin.isShown()) {
                    bundle.putDouble("own_lat", ownLat);
                    bundle.putDouble("own_lng", ownLng);
                } else {
                    bundle.putDouble("own_lat", defaultLat);
                    bundle.putDouble("own_lng", defaultLng);
                }
                bundle.putDouble("targer_lat", selectedMarker.getPosition().latitude);
                bundle.putDouble("targer_lng", selectedMarker.getPosition().longitude);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_csjam:
                //拥堵报告
                showWaitDialog(true);
                requester.reportJam(1018, toiletId, getActivity());
                break;
            case R.id.main_comment:
                if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
                    intent = new Intent(getActivity(), LoginAty.class);
                    intent.putExtra("from", "me");
                } else {
                    intent = new Intent(getActivity(), CommentAty.class);
                    intent.putExtra("id", toiletId);
                    intent.putExtra("commentPropertys", "");
                }
                startActivity(intent);
                break;
            case R.id.main_servicequest:
                if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
                    intent = new Intent(getActivity(), LoginAty.class);
                    intent.putExtra("from", "me");
                } else {
                    intent = new Intent(getActivity(), ServiceRequestAty.class);
                    intent.putExtra("id", toiletId);
                }
                startActivity(intent);
                break;
            case R.id.main_share:
                showShareDialog();
                break;
            case R.id.share_qq:
                // Each share button closes the dialog and then posts to its platform through
                // shareService.
                if (shareDialog != null & shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                postShare(SHARE_MEDIA.QQ, shareService);
                break;
            case R.id.share_qqkongjian:
                if (shareDialog != null & shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                postShare(SHARE_MEDIA.QZONE, shareService);
                break;
            case R.id.share_weibo:
                if (shareDialog != null & shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                postShare(SHARE_MEDIA.SINA, shareService);
                break;
            case R.id.share_pyq:
                if (shareDialog != null & shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                postShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareService);
                break;
            case R.id.share_weixinfriend:
                if (shareDialog != null & shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                postShare(SHARE_MEDIA.WEIXIN, shareService);
                break;
            case R.id.share_cancle:
                if (shareDialog != null & shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                break;

        }
    }

    private final void showShareDialog() {
        // A new dialog is built on each call and anchored to the bottom of the screen.
        shareDialog = new AlertDialog.Builder(getActivity()).create();
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown; setting the content earlier would be overwritten. Width
        // is then stretched to the full screen.
        shareDialog.show();
        window.setContentView(R.layout.td_share);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The six buttons exist only after setContentView, and they all route to onClick's share
        // cases.
        window.findViewById(R.id.share_cancle).setOnClickListener(this);
        window.findViewById(R.id.share_weibo).setOnClickListener(this);
        window.findViewById(R.id.share_pyq).setOnClickListener(this);
        window.findViewById(R.id.share_weixinfriend).setOnClickListener(this);
        window.findViewById(R.id.share_qq).setOnClickListener(this);
        window.findViewById(R.id.share_qqkongjian).setOnClickListener(this);
    }

    @Override
    public void onFailure(int callbackId, final String rst) {
        super.onFailure(callbackId, rst);
        // Each case matches the id given to requester when the request was sent.
        switch (callbackId) {
            case 1031:
                LogUtil.debug("ytx", "上传信息=" + rst);
                break;
            case 1034:
                LogUtil.debug("ytx", "获取新版本=" + rst);
                break;
            case 1024:
                // When code is "0", the member's type is saved here and in the application, and
                // the phone number goes into the application as well.
                try {
                    JSONObject object = new JSONObject(rst);
                    if (object.getString("code").equals("0")) {
                        JSONObject model = object.getJSONObject("model");
                        customerType = model.getString("customerType");
                        app.setCustomerType(customerType);
                        String telno = model.getString("customerTelno");
                        app.setPhone(telno);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1049:
                LogUtil.debug("ytx", "申请记录=" + rst);

                // The wait dialog is closed first, because onResume shows one before re-requesting
                // 1049.
                dismissWaitDialog();
                try {
                    JSONObject temp = new JSONObject(rst);
                    if (temp.getString("code").equals("0")) {
                        JSONArray data = temp.getJSONArray("model");
                        // Only the first entry is read. Status "0" or "2" shows the apply button
                        // and "1" hides it, while other values leave it unchanged. An empty list
                        // counts as "2".
                        if (data.length() > 0) {
                            autStatus = data.getJSONObject(0).getString("autStatus");
                            host.onValue(autStatus);
                            switch (autStatus) {
                                case "0":
                                    applyBtn.setVisibility(View.VISIBLE);
                                    break;
                                case "1":
                                    applyBtn.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    applyBtn.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            autStatus = "2";
                            host.onValue(autStatus);
                            applyBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1018:

                LogUtil.debug("ytx", "拥堵报告=" + rst);
                try {
                    // The dialog is closed before parsing, so it closes even when the body is not
                    // valid JSON; a toast appears only for code "0".
                    dismissWaitDialog();
                    JSONObject object = new JSONObject(rst);
                    if (object.getString("code").equals("0")) {
                        showToast("报告成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1004:
                LogUtil.debug("ytx", "获取自己位置的范围所有厕所=" + rst);
                try {
                    JSONArray idArray = new JSONArray(rst);
                    List<Marker> lastMarkers = new ArrayList<Marker>();
                    // Removes every old marker except the selected one. i-- undoes the shift after
                    // a removal: for [A, S, B] with S selected, A goes, the list becomes [S, B],
                    // and the loop checks index 0 again, skips S and then removes B.
                    if (markers.size() > 0) {
                        for (int i = 0; i < markers.size(); i++) {
                            if (markers.get(i) != selectedMarker) {
                                markers.get(i).remove();
                                markers.remove(i--);
                            }
                        }
                    }

                    // spotMarkers is emptied on every answer, and the adapter gets it either way:
                    // an empty array leaves the pager with no cards.
                    spotMarkers.clear();
                    if (idArray.length() > 0) {
                        List<Marker> temp = addMarkersFromJson(idArray);
                        // A null is added at each end, so three toilets give [null, m1, m2, m3,
                        // null] and each toilet's list index is its page number.
                        temp.add(0, null);
                        temp.add(temp.size(), null);
                        spotMarkers = temp;
                        lastMarkers.add(tempMarker);
                    }
                    pagerAdapter.setMarkers(spotMarkers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int callbackId, final String errMsg) {
        super.onSuccess(callbackId, errMsg);
        switch (callbackId) {
            case 1031:
                LogUtil.debug("ytx", "上传信息失败=" + errMsg);
                break;
        }
    }

    @Override
    public void onResume() {
        LogUtil.debug("ytx", "onResume");
        // The application's refresh flag "fresh" triggers a new status request with a wait dialog.
        String tag = app.getRefreshFlag();
        if (!TextUtils.isEmpty(tag) && tag.equals("fresh")) {
            showWaitDialog(true);
            requester.getVolunteerList(1049);
        }
        // Member info is fetched only while the type is unknown and a token exists, so a logged-in
        // user gets the patrol button once the answer arrives.
        if (TextUtils.isEmpty(customerType) && !TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
            requester.getMemberInfo(1024);
        }
        // Location updates restart on each resume if stopped, since onPause always stops them.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
        mapView.onResume();
        // 设置新浪SSO handler
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        configureShareContent(shareService);
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.debug("ytx", "onPause");
        // The map is paused and location updates stop while the fragment is not visible.
        mapView.onPause();
        locationClient.stop();
        super.onPause();
    }

    @Override
    public void onCommentClick(String targetId) {
        if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
            intent = new Intent(getActivity(), LoginAty.class);
            intent.putExtra("from", "me");
        } else {
            intent = new Intent(getActivity(), CommentAty.class);
            intent.putExtra("id", targetId);
            intent.putExtra("commentPropertys", "");
        }
        startActivity(intent);
    }

    @Override
    public void onReportClick(String targetId) {
        if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
            intent = new Intent(getActivity(), LoginAty.class);
            intent.putExtra("from", "me");
            startActivity(intent);
        } else {
            showWaitDialog(true);
            requester.reportJam(1018, targetId, getActivity());
        }
    }

    @Override
    public void onRequestClick(String targetId) {
        if (TextUtils.isEmpty(PrefsHelper.getInstance(getActivity()).getString("access_token", null))) {
            intent = new Intent(getActivity(), LoginAty.class);
            intent.putExtra("from", "me");
        } else {
            intent = new Intent(getActivity(), ServiceRequestAty.class);
            intent.putExtra("id", targetId);
        }
        startActivity(intent);
    }

    @Override
    public void onDetailsClick(String tagetId) {

        intent = new Intent(getActivity(), ToiletDetailsAty.class);
        intent.putExtra("id", tagetId);
        intent.putExtra("xuncha", customerType);
        LogUtil.debug("ytx", "传过去的id=" + tagetId);
        startActivity(intent);
    }

    @Override
    public void onMapLoaded() {
        // Positions scale with the screen; on a 1080 x 1920 screen, the compass sits at (108, 384)
        // and the scale at (183, 1612).
        baiduMap.getUiSettings().setCompassPosition(new Point((int) (screenWidth * 0.1), (int) (screenHeight * 0.2)));
        mapView.setScaleControlPosition(new Point((int) (screenWidth * 0.17), (int) (screenHeight * 0.84)));
        // The first toilet request uses the bounds shown right after loading; later requests come
        // from onMapStatusChangeFinish.
        LatLngBounds latLngBounds = mapView.getMap().getMapStatus().bound;

        requester.getToiletsInRange(1004, latLngBounds.getCenter().longitude + "", latLngBounds.getCenter().latitude + "", latLngBounds.southwest.longitude + "",
                latLngBounds.getCenter().latitude + "");
        if (defaultLng != 0 && defaultLat != 0) {
            requester.initDevice(1031);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogUtil.debug("ytx", "onMapStatusChangeFinish");
        // The centre is stored even when ignoreMove is set, so ownLat and ownLng always follow the
        // map.
        LatLng target = mapStatus.bound.getCenter();
        ownLat = target.latitude;
        ownLng = target.longitude;
        if (!ignoreMove) {
            requester.getToiletsInRange(1004, mapStatus.bound.getCenter().longitude + "", mapStatus.bound.getCenter().latitude + "",
                    mapStatus.bound.southwest.longitude + "", mapStatus.bound.getCenter().latitude + ""); // 获取自己位置的范围所有厕所
            // The address of the new centre comes back in onGetReverseGeoCodeResult and is shown
            // as a toast.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));//反地理编码

        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Any touch on the map shows the pin again, which switches the navigation origin back to
        // the map centre.
        centerPin.setVisibility(centerPin.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When a dialog that reports to this fragment closes, the activity's bottom area is shown
        // again.
        homeBelowLayout.setVisibility(View.VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onMapClick(LatLng latLng) {
        // Clears the selection, hides the pager and buttons, and slides the side buttons back down
        // over 500 ms if onMarkerClick had left them raised.
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        selectedMarker = null;
        homeBelowLayout.setVisibility(View.VISIBLE);
        spotPager.setVisibility(View.GONE);
        navBtn.setVisibility(View.GONE);
        patrolBtn.setVisibility(View.GONE);
        if (menuOpen) {
            ObjectAnimator.ofFloat(zoomLayout, "translationY", new float[]{-(int) (screenHeight * 0.12), 0.0F}).setDuration(500L).start();
            ObjectAnimator.ofFloat(addToiletButton, "translationY", new float[]{-(int) (screenHeight * 0.12), 0.0F}).setDuration(500L).start();
            ObjectAnimator.ofFloat(relocateBtn, "translationY", new float[]{-(int) (screenHeight * 0.12), 0.0F}).setDuration(500L).start();
            ObjectAnimator.ofFloat(patrolBtn, "translationY", new float[]{-(int) (screenHeight * 0.12), 0.0F}).setDuration(500L).start();
            menuOpen = false;
        }
        // Re-enables toilet loading and geocoding on the next finished move.
        ignoreMove = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches on the container around the pager are passed to the pager, so swipes in its
        // margins also turn pages.
        return spotPager.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A forward geocode result that is missing or has an error shows a long toast and changes
        // nothing.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // clear removes every overlay, including the level markers and the blue selection marker,
        // before the map is centred on the found location.
        baiduMap.clear();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
        String strInfo = String.format("纬度：%f 经度：%f",
                geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
    }

    //    反地理编码查询
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Missing or failed reverse geocodes show a short toast; an empty address shows nothing.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未能找到结果");
            return;
        }
        if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
            showAddressToast(reverseGeoCodeResult.getAddress());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the application status is requested anew.
        if (!hidden) {
            requester.getVolunteerList(1049);
        }
    }
}
