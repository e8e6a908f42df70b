/*
 * Shows the member's point total and a paged list of point entries. onCreate sends request 1029
 * for the total and request 1041 for the first page of 20 entries, and hooks pull-to-refresh at
 * both ends to a listener. Replies for both codes arrive in onFailure, are parsed as JSON and are
 * used only when "code" is "0". The loadingMore flag decides whether a page replaces the list or
 * is appended to it.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.model.CommentModel;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的积分
public class MyIntegralAty extends BaseActvity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView, totalPointText;
    private TextView otherTextView;
    private PullToRefreshListView listView;
    /**
     * The single list the adapter shows. Replies change it in place rather than replacing it.
     */
    private List<CommentModel> comments = new ArrayList<CommentModel>();
    private PointsAdapter adapter;

    private void initRefresh() {
        // BOTH enables pulling from the top and from the bottom.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new MyIntegralRefreshListener(this));
    }

    /**
     * Package-visible and not changed by any code in this class, so within this class loadingMore
     * stays false and each 1041 reply replaces the list.
     */
    int pageIndex = 1;
    boolean loadingMore = false;

    private void initViews() {
        applyStatusBarPadding(findViewById(R.id.tl_custom_myintergral));
        View topView = findViewById(R.id.myintergral_topbar);
        backButton = (ImageView) topView.findViewById(R.id.topbar_back);
        titleView = (TextView) topView.findViewById(R.id.topbar_title);
        otherTextView = (TextView) topView.findViewById(R.id.topbar_othertv);

        totalPointText = (TextView) findViewById(R.id.mypoint_totolpoint);
        listView = (PullToRefreshListView) findViewById(R.id.point_listview);

        backButton.setOnClickListener(this);
        titleView.setText("我的积分");
        otherTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintegral);
        initViews();
        netRequest.getPoints(1029);
        // Page number and page size are sent as strings: page 1, 20 entries.
        netRequest.getAllPoints(1041, "1", "20");
        initRefresh();
        adapter = new PointsAdapter(this, comments);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(int requestCode, String jsonStr) {
        super.onSuccess(requestCode, jsonStr);
    }

    @Override
    public void onFailure(int reCode, String errMsg) {
        super.onFailure(reCode, errMsg);
        switch (reCode) {
            case 1029:
                LogUtil.log("ytx", "获取总积分=" + errMsg);
                try {
                    JSONObject object = new JSONObject(errMsg);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject resultObject = object.getJSONObject("model");
                        String total = resultObject.getString("sum");
                        // An empty or "null" sum shows as 0 instead of blank.
                        if (!TextUtils.isEmpty(total) && !total.equals("null")) {
                            totalPointText.setText(total);
                        } else {
                            totalPointText.setText("0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1041:
                LogUtil.log("ytx", "获取积分分页=" + errMsg);
                // Called before parsing, so the refresh indicator stops even when the reply is bad
                // or its code is not "0".
                listView.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject(errMsg);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONArray jsonArray = object.getJSONArray("model");
                        // The list is cleared only when not loading more. A refresh therefore
                        // swaps the page in, while a load-more page is appended after the existing
                        // entries.
                        if (!loadingMore) {
                            comments.clear();
                        }
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommentModel commentModel = new CommentModel();
                                // getString throws JSONException on a missing key, which ends the
                                // loop. Entries already added stay in the list, but the adapter is
                                // not notified.
                                commentModel.setPointTitle(jsonArray.getJSONObject(i).getString("pointTitle"));
                                commentModel.setPointValue((jsonArray.getJSONObject(i).getString("pointValue")));
                                commentModel.setPointType((jsonArray.getJSONObject(i).getString("pointType")));
                                commentModel.setCreateTime((jsonArray.getJSONObject(i).getString("createTime")));
                                comments.add(commentModel);
                            }
                            adapter.setPoints(comments);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page shows the empty view only for a fresh load. An empty
                            // load-more page leaves the current entries visible.
                            if (!loadingMore) {
                                this.setListViewEmepyView(listView);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                finish();
                break;
        }
    }

}
