/*
 * Lists the member's coupons from request 1028, page "1" with 20 rows, and opens CouponDetailsAty
 * for a tapped row. The reply, parsed in onFailure, clears coupons unless loadingMore is set,
 * appends one CommentModel per coupon, and passes the list to CouponListAdapter. Each coupon's
 * quanId is stored with setCusId and sent to the detail screen as the "id" extra. Pulls go to
 * MyCouponsRefreshListener, which is given this activity.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 我的优惠卷
 */
public class MyCouponsAty extends BaseActvity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView backButton;
	private TextView titleView, otherTitleView;
	private PullToRefreshListView listView;
	private List<CommentModel> coupons = new ArrayList<>();
	private CouponListAdapter adapter;
	/**
	 * Built again on each row tap.
	 */
	private Intent detailIntent;

	/**
	 * Package-private and not assigned in this class; loadingMore decides whether the reply clears
	 * the list first.
	 */
	int page = 1;
	boolean loadingMore = false;

	private void initRefresh() {
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MyCouponsRefreshListener(
				MyCouponsAty.this));
	}

	private void initViews() {
		applyStatusBarPadding(findViewById(R.id.tl_custom_mycoupon));
		View view = findViewById(R.id.mycoupon_topbar);
		backButton = (ImageView) view.findViewById(R.id.topbar_back);
		titleView = (TextView) view.findViewById(R.id.topbar_title);
		otherTitleView = (TextView) view.findViewById(R.id.topbar_othertv);

		listView = (PullToRefreshListView) findViewById(R.id.mycoupon_listview);

		backButton.setOnClickListener(this);
		titleView.setText("我的优惠券");
		otherTitleView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycoupons);
		initViews();
		initRefresh();

		netRequest.getCoupons(1028,"1","20");

		// The adapter gets the same list object that the reply fills.
		adapter = new CouponListAdapter(this, coupons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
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
		case 1028:
			LogUtil.debug("ytx", "获取优惠券=" + result);
			// Ends the pull whatever the reply holds.
			listView.onRefreshComplete();
			try {
				JSONObject json = new JSONObject(result);
				if (json.getString("code").equals("0")) {
					JSONArray resArray = json.getJSONArray("model");
					// The list is cleared only after code "0" is confirmed, so a failed reply
					// keeps the rows already shown.
					if (!loadingMore){
						coupons.clear();
					}
					if (resArray.length()>0) {
						for (int i = 0; i < resArray.length(); i++) {
							CommentModel ticket = new CommentModel();
							ticket.setQuanSale(resArray.getJSONObject(i)
									.getString("quanSale"));
							ticket.setQuanTitle(resArray.getJSONObject(i)
									.getString("quanTitle"));
							ticket.setEndTime(resArray.getJSONObject(i)
									.getString("endTime"));
							ticket.setStartTime(resArray.getJSONObject(i)
									.getString("startTime"));
							// quanId is stored through setCusId, and onItemClick reads it back
							// with getCusId.
							ticket.setCusId(resArray.getJSONObject(i)
									.getString("quanId"));
							coupons.add(ticket);
						}
					} else {
						// An empty page while loading more leaves the switch here, before
						// setCoupons and notify; nothing was cleared or added, so the rows stay as
						// they were.
						if (loadingMore) {
							break;
						}
						// An empty first page: coupons was cleared above, the empty view is set,
						// and the adapter refresh below draws no rows.
						setListViewEmepyView(listView);
					}
				}
				// Also runs for codes other than "0", applying the list unchanged.
				adapter.setCoupons(coupons);
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With one header row, a tap at position 1 reads coupons.get(0).
		detailIntent = new Intent(MyCouponsAty.this,CouponDetailsAty.class);
		// The position counts the list's header rows first, then indexes coupons in the adapter's
		// order.
		detailIntent.putExtra("id",coupons.get(position - listView.getRefreshableView().getHeaderViewsCount()).getCusId());
		startActivity(detailIntent);
	}
}
