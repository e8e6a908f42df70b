/*
 * Shows a facility's counts and its equipment list, built from a JSON array of property objects.
 * The array comes from the "data" intent extra when that is non-empty. Otherwise a tag-1005
 * request fetches the record for the intent's "id", and the array is read from its
 * toilet.propertyValueBos. initData matches each entry's name against four fixed labels to fill
 * the count TextViews. It also collects entries in group "t_equip" into faculityLsit and codeList,
 * then binds a FacilityIconAdapter to the grid.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.valtanor.ytx.travelr.views.WrapContentGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载显示设施详情界面
 */
public class FacilitiesDetailAty extends BaseActvity implements View.OnClickListener {
	private ImageView fdBack;
	private TextView fdMandunweiNumber;
	private TextView fdWomanDunweiNumber;
	private TextView fdManpeeNumber;
	private TextView fdPeeNumber;
	private WrapContentGridView fdFlowlayout;
	private FacilityIconAdapter facilityAdapter;
	private String data;
	/**
	 * Equipment names, appended together with codeList, so index i in both lists refers to the
	 * same entry.
	 */
	List<String> faculityLsit = new ArrayList<String>();
	List<String> codeList = new ArrayList<String>();

	private void initFlowLayout() {
		facilityAdapter = new FacilityIconAdapter(this);
		fdFlowlayout.setAdapter(facilityAdapter);
	}

	/**
	 * Each entry needs "name" and "group". Count entries also need "value", and equipment entries
	 * need "code". A JSONException ends the scan early, but initFlowLayout still runs, so the grid
	 * is bound with whatever was collected.
	 */
	private void initData(String data) {
		try {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				// For example, {"name":"坐便器数量","value":"2"} sets fdPeeNumber to "2个". An entry
				// whose name matches no label leaves all four views unchanged, and a later entry
				// with the same label overwrites an earlier one.
				if ("男厕蹲位数量".equals(array.getJSONObject(i).getString("name"))) {// 男厕蹲位数量
					fdMandunweiNumber.setText(array.getJSONObject(i).getString("value") + "个");
				}
				if ("男厕小便池数量".equals(array.getJSONObject(i).getString("name"))) {// 男厕小便池数量
					fdManpeeNumber.setText(array.getJSONObject(i).getString("value") + "个");
				}
				if ("女厕蹲位数量".equals(array.getJSONObject(i).getString("name"))) {// 女厕蹲位数量
					fdWomanDunweiNumber.setText(array.getJSONObject(i).getString("value") + "个");
				}
				if ("坐便器数量".equals(array.getJSONObject(i).getString("name"))) {// 坐便器数量
					fdPeeNumber.setText(array.getJSONObject(i).getString("value") + "个");
				}
				// 显示设施图标动态加载
				if ("t_equip".equals(array.getJSONObject(i).getString("group"))) {
					// The group test is independent of the four name tests, so one entry can both
					// fill a count and be listed as equipment.
					String name = array.getJSONObject(i).getString("name");
					String code = array.getJSONObject(i).getString("code");
					faculityLsit.add(name);
					codeList.add(code);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the catch, so the adapter is bound even when parsing fails.
		initFlowLayout();
	}

	private void initView() {
		fdBack = (ImageView) findViewById(R.id.fd_back);
		fdMandunweiNumber = (TextView) findViewById(R.id.fd_mandunwei);
		fdWomanDunweiNumber = (TextView) findViewById(R.id.fd_womandunwei);
		fdManpeeNumber = (TextView) findViewById(R.id.fd_manpee);
		fdPeeNumber = (TextView) findViewById(R.id.fd_pee);
		fdFlowlayout = (WrapContentGridView) findViewById(R.id.fd_flowlayout);
		fdBack.setOnClickListener(this);
	}

	@Override
	public void onSuccess(int tag, String result) {
		super.onSuccess(tag, result);
	}

	@Override
	public void onFailure(int tag, String result) {
		super.onFailure(tag, result);
		switch (tag) {
		case 1005:// 根据厕所id 获取厕所属性
			LogUtil.log("ytx", "设施里的厕所详情=" + result);
			try {
				JSONObject jo = new JSONObject(result);
				// A reply without a toilet object or its propertyValueBos array throws here, and
				// initData is not called.
				data = jo.getJSONObject("toilet").getJSONArray("propertyValueBos").toString();
				initData(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fd_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facilitiesdetail);
		initView();
		applyStatusBarPadding(findViewById(R.id.tl_custom_facilities));
		data = getIntent().getStringExtra("data");
		if (!TextUtils.isEmpty(data)) {
			initData(data);
		} else {
			// With no data extra, the count views stay unchanged until the 1005 reply arrives.
			String toiletid = getIntent().getStringExtra("id");
			// 1005 根据厕所id 获取厕所属性
			netRequest.getToilet(1005, toiletid);
		}
	}
}
