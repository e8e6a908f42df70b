/*
 * Lists the comments the member has written, loaded as request 1021 for page "1" with 20 rows. The
 * adapter is built on the shared comments list, and the reply fills that list in place. The reply,
 * parsed in onFailure, replaces the list when loadingMore is false and appends to it when true,
 * then ends the pull-to-refresh gesture. Pulls go to MyCommentRefreshListener, which is given this
 * activity.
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

public class MyCommentListAty extends BaseActvity implements View.OnClickListener {
	private TextView titleView, otherTitleView;
	private ImageView backButton;
	private PullToRefreshListView listView;
	private CommentListAdapter adapter;
	private List<CommentModel> comments = new ArrayList<>();

	/**
	 * Package-private and not assigned in this class; loadingMore chooses between replacing and
	 * appending in the 1021 reply.
	 */
	int page = 1;
	boolean loadingMore = false;

	private void initRefresh() {
		// Mode.BOTH allows pulling from both the top and the bottom of the list.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MyCommentRefreshListener(
				MyCommentListAty.this));
	}

	private void initViews() {
		applyStatusBarPadding(findViewById(R.id.tl_custom_mcl));
		View view = findViewById(R.id.mcl_topbar);
		backButton = (ImageView) view.findViewById(R.id.topbar_back);
		titleView = (TextView) view.findViewById(R.id.topbar_title);
		otherTitleView = (TextView) view.findViewById(R.id.topbar_othertv);
		listView = (PullToRefreshListView) findViewById(R.id.mycomment_list_view);
		backButton.setOnClickListener(this);
		titleView.setText("我的评价");
		otherTitleView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycommentlist);
		initViews();
		initRefresh();
		showWaitDialog(true);
		netRequest.getMemberComments(1021, "1", "20");

		// The adapter gets the same list object that the reply fills.
		adapter = new CommentListAdapter(this, comments);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, String result) {
		super.onSuccess(requestCode, result);
	}

	@Override
	public void onFailure(int requestCode, String result) {
		super.onFailure(requestCode, result);
		switch (requestCode) {
		case 1021:
			LogUtil.print("我的评论=" + result);
			dismissWaitDialog();
			if (!loadingMore){
				try {
					// The list is emptied and redrawn before the reply is parsed, so a code other
					// than "0", or bad JSON, leaves an empty list.
					comments.clear();
					adapter.notifyDataSetChanged();
					JSONObject json = new JSONObject(result);
					if (json.getString("code").equals("0")) {
						JSONArray resArray = json.getJSONArray("model");
						// An empty model array sets the empty view instead of adding rows.
						if (resArray.length()>0) {
							for (int i = 0; i < resArray.length(); i++) {
								// Each row needs three string fields; a missing one throws
								// JSONException, which ends the loop and keeps the rows already
								// added.
								CommentModel ticket = new CommentModel();
								ticket.setCommentContent(resArray.getJSONObject(i)
										.getString("commentContent"));
								ticket.setCreateTime(resArray.getJSONObject(i)
										.getString("createTime"));
								ticket.setSourceTitle(resArray.getJSONObject(i)
										.getString("sourceTitle"));
								comments.add(ticket);
							}
							adapter.setComments(comments);
							adapter.notifyDataSetChanged();
						}else {
							setListViewEmepyView(listView);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// The append path does not clear the list, and an empty page adds nothing and sets
				// no empty view.
				try {
					JSONObject json = new JSONObject(result);
					if (json.getString("code").equals("0")) {
						JSONArray resArray = json.getJSONArray("model");
						for (int i = 0; i < resArray.length(); i++) {
							CommentModel ticket = new CommentModel();
							ticket.setCommentContent(resArray.getJSONObject(i)
									.getString("commentContent"));
							ticket.setCreateTime(resArray.getJSONObject(i)
									.getString("createTime"));
							ticket.setSourceTitle(resArray.getJSONObject(i)
									.getString("sourceTitle"));
							comments.add(ticket);
						}
						adapter.setComments(comments);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Reached after either path, JSON errors included, so the pull indicator stops.
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
