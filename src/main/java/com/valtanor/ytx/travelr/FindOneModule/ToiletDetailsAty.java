/*
 * Requests one toilet by id. When the reply with code "0" arrives, it fills the name, score line,
 * photo strip and comment-property tags, and keeps the toilet's position, facility data and
 * comment properties for the screens it opens. onResume sends message 1101 to the handler,
 * updateDistance queues another 1101 a second later, and onPause removes pending 1101 messages.
 * One click handler serves the top bar, the action buttons and the share dialog's buttons. Comment
 * and service request go to login when no access token is saved.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.LoginAty;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.http.ApiClient;
import com.valtanor.ytx.travelr.utils.LocationHelper;
import com.valtanor.ytx.travelr.utils.PrefsHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 厕所详情: one toilet (extra "id") from GET /toilet/{id}: its photos, scores per property,
 * distance, and the screens that act on it. "xuncha" "1" (a patroller) also offers the patrol
 * report.
 */
public class ToiletDetailsAty extends BaseActvity implements View.OnClickListener {
    private static final int TOILET_RESULT = 1005;
    /**
     * Parallel to FAULT_FROM: picking the entry at index i sends FAULT_FROM[i] as the "from"
     * extra. For example, "信息错误" at index 2 sends "2".
     */
    private static final String[] FAULTS = {"位置有误", "地点不存在", "信息错误", "其它错误"};
    private static final String[] FAULT_FROM = {"yes", "1", "2", "3"};
    /**
     * Shared by the click cases, each of which sets it before the single startActivity at the end
     * of onClick.
     */
    Intent intent;
    /**
     * Own position, seeded from the extras and 0 when absent. updateDistance treats 0 as unknown.
     */
    double ownLat, ownLng;
    LocationHelper locationHelper;
    TagFlowLayout tagLayout;
    /**
     * Parallel lists filled from the reply's commentPropertys array, with a name and its value at
     * the same index.
     */
    List<String> commentNames = new ArrayList<String>();
    List<String> commentValues = new ArrayList<String>();
    /**
     * Photo URLs, handed to photoAdapter and appended to on each toilet reply.
     */
    List<String> picUrls = new ArrayList<String>();
    private final Handler handler = new ToiletHandler(this);
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private ToiletPhotoAdapter photoAdapter;
    private TextView nameText, scoreText, distanceText;
    private String id, name, commentPropertys, propertyValueBos;
    private double targetLat, targetLng;
    private AlertDialog shareDialog;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.toiletdetails);
        applyStatusBarPadding(findViewById(R.id.tl_custom_td));
        View topbar = findViewById(R.id.td_topbar);
        ((TextView) topbar.findViewById(R.id.topbar_title)).setText("厕所详情");
        ((TextView) topbar.findViewById(R.id.topbar_othertv)).setText("分享");
        topbar.findViewById(R.id.topbar_othertv).setOnClickListener(this);
        topbar.findViewById(R.id.topbar_back).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.td_name);
        scoreText = (TextView) findViewById(R.id.td_score);
        distanceText = (TextView) findViewById(R.id.td_distance);
        tagLayout = (TagFlowLayout) findViewById(R.id.td_flowlayout);
        RecyclerView photoView = (RecyclerView) findViewById(R.id.td_recyclerview);
        photoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ToiletPhotoAdapter(this, picUrls);
        photoAdapter.setItemClickListener(new ToiletPhotoClickListener(this));
        photoView.setAdapter(photoAdapter);
        for (int button : new int[]{R.id.td_facilities, R.id.td_allcomment, R.id.td_comment, R.id.td_request,
                R.id.td_wrong, R.id.td_navigation, R.id.td_patrol}) {
            findViewById(button).setOnClickListener(this);
        }
        // The patrol button shows only when the "xuncha" extra equals "1"; a missing extra or any
        // other value hides it.
        findViewById(R.id.td_patrol).setVisibility("1".equals(getIntent().getStringExtra("xuncha")) ? View.VISIBLE : View.GONE);
        id = getIntent().getStringExtra("id");
        ownLat = getIntent().getDoubleExtra("own_lat", 0);
        ownLng = getIntent().getDoubleExtra("own_lng", 0);
        locationHelper = new LocationHelper(this, new ToiletLocationListener(this));
        showWaitDialog(true);
        // The wait dialog is dismissed in onFailure when the TOILET_RESULT reply arrives.
        netRequest.getToilet(TOILET_RESULT, id);
    }

    @Override
    public void onResume() {
        super.onResume();
        locationHelper.start();
        // Pairs with removeMessages in onPause, so messages 1101 are only queued while the screen
        // is visible.
        handler.sendEmptyMessage(1101);
    }

    @Override
    public void onPause() {
        super.onPause();
        locationHelper.stop();
        handler.removeMessages(1101);
    }

    /** Shows the distance from the own position to the toilet, then again a second later. */
    void updateDistance() {
        // A latitude of exactly 0 means a position not yet known, so no distance is shown until
        // both the own position and the toilet reply are in.
        if (ownLat != 0 && targetLat != 0) {
            int metres = (int) DistanceUtil.getDistance(new LatLng(ownLat, ownLng), new LatLng(targetLat, targetLng));
            // Whole metres below 1000 show as metres; otherwise whole kilometres by integer
            // division. So 850 shows 距你850米, and 1999 shows 距你1千米.
            distanceText.setText(metres < 1000 ? "距你" + metres + "米" : "距你" + metres / 1000 + "千米");
        }
        // Queued whether or not a distance was shown, so the next 1101 message follows a second
        // later in either case.
        handler.sendEmptyMessageDelayed(1101, 1000);
    }

    @Override
    public void onFailure(int what, String source) {
        super.onFailure(what, source);
        // Replies for other request codes stop after the base call and leave the wait dialog open.
        if (what != TOILET_RESULT) {
            return;
        }
        dismissWaitDialog();
        try {
            JSONObject reply = new JSONObject(source);
            // A reply whose "code" is not "0" shows its "msg" as a toast, and the screen stays
            // unfilled.
            if (!"0".equals(reply.getString("code"))) {
                showToast(reply.getString("msg"));
                return;
            }
            JSONObject toilet = reply.getJSONObject("toilet");
            name = toilet.getString("name");
            targetLat = toilet.getDouble("latitude");
            targetLng = toilet.getDouble("longitude");
            nameText.setText(name);
            scoreText.setText(toilet.getString("statDpAvg") + "分 (共有" + toilet.getString("statDpCount") + "条评论)");
            // Kept as raw JSON text and handed to the facilities screen as its "data" extra.
            propertyValueBos = toilet.getJSONArray("propertyValueBos").toString();
            JSONArray pics = toilet.getJSONArray("pics");
            for (int i = 0; i < pics.length(); i++) {
                // Each pic name becomes a thumbnail URL made of the image host from
                // ApiClient.imageHost, then "images/ytx/", the name and the "_100x100^.jpg"
                // suffix.
                picUrls.add(ApiClient.imageHost("http://cdn.img.example/") + "images/ytx/" + pics.getString(i) + "_100x100^.jpg");
            }
            photoAdapter.setPhotos(picUrls);
            JSONArray properties = reply.getJSONArray("commentPropertys");
            commentPropertys = properties.toString();
            for (int i = 0; i < properties.length(); i++) {
                commentNames.add(properties.getJSONObject(i).getString("name"));
                // optString gives "" when a property has no value, so both lists keep the same
                // length.
                commentValues.add(properties.getJSONObject(i).optString("value"));
            }
            tagLayout.setAdapter(new ToiletTagAdapter(this, commentNames));
            // Shows the distance at once instead of waiting for a 1101 message; this call also
            // queues a further one.
            updateDistance();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only the comment and request cases use it.
        boolean signedIn = !TextUtils.isEmpty(PrefsHelper.getInstance(this).getString("access_token", null));
        switch (v.getId()) {
            case R.id.topbar_back:
                finish();
                return;
            case R.id.topbar_othertv:
                showShareDialog();
                return;
            case R.id.td_facilities:
                intent = new Intent(this, FacilitiesDetailAty.class);
                // Until the toilet reply arrives, propertyValueBos is null and the extra is left
                // out.
                if (propertyValueBos != null) {
                    intent.putExtra("data", propertyValueBos);
                }
                intent.putExtra("id", id);
                break;
            case R.id.td_allcomment:
                intent = new Intent(this, AllCommentAty.class).putExtra("id", id);
                break;
            case R.id.td_comment:
                intent = signedIn ? new Intent(this, CommentAty.class).putExtra("id", id)
                        .putExtra("commentPropertys", commentPropertys == null ? "" : commentPropertys)
                        : new Intent(this, LoginAty.class).putExtra("from", "back");
                break;
            case R.id.td_request:
                intent = signedIn ? new Intent(this, ServiceRequestAty.class).putExtra("id", id)
                        : new Intent(this, LoginAty.class).putExtra("from", "back");
                break;
            case R.id.td_patrol:
                intent = new Intent(this, PatrolPostAty.class).putExtra("id", id);
                break;
            case R.id.td_navigation:
                Bundle bundle = new Bundle();
                // Passes the own and toilet positions as doubles; either may still be 0 if not yet
                // known.
                bundle.putDouble("own_lat", ownLat);
                bundle.putDouble("own_lng", ownLng);
                bundle.putDouble("targer_lat", targetLat);
                bundle.putDouble("targer_lng", targetLng);
                intent = new Intent(this, NavigationAty.class).putExtras(bundle);
                break;
            case R.id.td_wrong:
                // The dialog starts its own activity when an entry is picked, so this case returns
                // instead of reaching the shared startActivity.
                new AlertDialog.Builder(this).setItems(FAULTS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intent = new Intent(ToiletDetailsAty.this, WrongWithSuggestionAty.class)
                                .putExtra("targer_lat", targetLat).putExtra("targer_lng", targetLng)
                                .putExtra("id", id).putExtra("name", name).putExtra("from", FAULT_FROM[which]);
                        startActivity(intent);
                    }
                }).show();
                return;
            default:
                // Only the share dialog's buttons reach here. share_cancle maps to no platform and
                // just closes the dialog.
                share(v.getId());
                return;
        }
        startActivity(intent);
    }

    private void showShareDialog() {
        shareDialog = new AlertDialog.Builder(this).create();
        shareDialog.show();
        // The layout is set after show() so it replaces the content the AlertDialog builds when
        // shown. Each button is then wired to this activity's onClick.
        shareDialog.getWindow().setContentView(R.layout.td_share);
        for (int button : new int[]{R.id.share_qq, R.id.share_qqkongjian, R.id.share_weibo, R.id.share_pyq,
                R.id.share_weixinfriend, R.id.share_cancle}) {
            shareDialog.getWindow().findViewById(button).setOnClickListener(this);
        }
    }

    private void share(int button) {
        // Runs for every share button, cancel included, before the platform is chosen.
        shareDialog.dismiss();
        // Maps each button to its platform, for example share_pyq to WEIXIN_CIRCLE. Any other id
        // gives null, and nothing is posted.
        SHARE_MEDIA media = button == R.id.share_qq ? SHARE_MEDIA.QQ : button == R.id.share_qqkongjian ? SHARE_MEDIA.QZONE
                : button == R.id.share_weibo ? SHARE_MEDIA.SINA : button == R.id.share_pyq ? SHARE_MEDIA.WEIXIN_CIRCLE
                : button == R.id.share_weixinfriend ? SHARE_MEDIA.WEIXIN : null;
        if (media != null) {
            // The shared service is configured before every post, and ShareListener receives the
            // outcome.
            configureShare(shareService);
            shareService.postShare(this, media, new ShareListener(this));
        }
    }
}
