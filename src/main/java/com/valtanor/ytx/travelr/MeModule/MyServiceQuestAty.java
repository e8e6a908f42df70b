/*
 * Lists the member's service requests, with pull-to-refresh at both ends. onCreate shows a wait
 * dialog and sends request 1022 for page 1 with 20 entries. The reply is handled in onFailure,
 * parsed as JSON and used only when "code" is "0". Unless loadingMore is set, the old list is
 * cleared and pageIndex is reset to 1 before the new page is added.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.os.Bundle;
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

//我的服务请求
public class MyServiceQuestAty extends BaseActvity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView otherTextView;
    private PullToRefreshListView listView;
    private List<CommentModel> comments = new ArrayList<CommentModel>();
    private ServiceQuestAdapter adapter;

    private void initRefresh() {
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new MyServiceQuestRefreshListener(this));
    }

    /**
     * Package-visible and not changed anywhere in this class, so within this class each reply
     * takes the replace path.
     */
    int pageIndex = 1;
    boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myservicequest);
        initViews();

        initRefresh();
        showWaitDialog(true);
        netRequest.getMemberRequests(1022, "1", "20");
        adapter = new ServiceQuestAdapter(this, comments);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        applyStatusBarPadding(findViewById(R.id.tl_custom_mscq));
        View topView = findViewById(R.id.mscq_topbar);
        backButton = (ImageView) topView.findViewById(R.id.topbar_back);
        titleView = (TextView) topView.findViewById(R.id.topbar_title);
        otherTextView = (TextView) topView.findViewById(R.id.topbar_othertv);
        listView = (PullToRefreshListView) findViewById(R.id.mysq_list_view);

        backButton.setOnClickListener(this);
        titleView.setText("我的服务请求");
        otherTextView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int requestCode, String jsonStr) {
        super.onSuccess(requestCode, jsonStr);
    }

    @Override
    public void onFailure(int reCode, String errMsg) {
        super.onFailure(reCode, errMsg);
        switch (reCode) {
            case 1022:
                LogUtil.log("ytx", "我的服务请求=" + errMsg);
                dismissWaitDialog();
                // The list is emptied and the adapter told before parsing. A fresh load with a bad
                // reply or a non-zero code therefore leaves the list blank rather than showing old
                // entries.
                if (!loadingMore) {
                    comments.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                }
                // Stops the refresh indicator whatever the outcome of the parsing below.
                listView.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject(errMsg);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONArray jsonArray = object.getJSONArray("model");
                        // The empty view appears only for an empty first load. An empty load-more
                        // page takes the else branch, adds nothing and just re-notifies the
                        // adapter.
                        if (!loadingMore && jsonArray.length() == 0) {
                            this.setListViewEmepyView(listView);
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommentModel commentModel = new CommentModel();
                                // Each entry reads three string fields. A missing key throws
                                // JSONException and stops the loop, leaving earlier entries added
                                // but the adapter not notified.
                                commentModel.setRequestContent(jsonArray.getJSONObject(i).getString("requestContent"));
                                commentModel.setCreateTime(jsonArray.getJSONObject(i).getString("createTime"));
                                commentModel.setSourceTitle(jsonArray.getJSONObject(i).getString("sourceTitle"));
                                comments.add(commentModel);
                            }
                            // Passes back the same list object the adapter was built with.
                            adapter.setComments(comments);
                            adapter.notifyDataSetChanged();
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
