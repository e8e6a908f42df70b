/*
 * Lists the scenic spots of a city whose code arrives in the "citycode" extra. onCreate shows a
 * wait dialog and sends two requests: 1006 for hot spots, shown as tags in the list header, and
 * 1002 for the full spot list, shown through SpotListAdapter. Each edit of the search field sends
 * request 1008 with the city code and the current text. All replies are handled in onFailure by
 * request number. The item and tag click listeners receive this activity and read its shared
 * lists.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.model.ScenicSpotModel;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewSpotOfCityAty extends BaseActvity implements TextWatcher,View.OnClickListener
{
	private EditText searchEdit;
	private ImageView backButton;
	private ListView listView;
	Intent intent;
	private SpotListAdapter spotAdapter;
	List<ScenicSpotModel> spots = new ArrayList<ScenicSpotModel>();
	/**
	 * Static reference assigned in initViews; it points at the most recently created instance of
	 * this screen.
	 */
	public static Activity instance;
	private String cityCode;
	private View headerView;
	TagFlowLayout tagLayout;
	/**
	 * Filled together from each hot-spot item, so index i in spotNames, spotIds, latitudes and
	 * longitudes refers to the same spot and to tag position i.
	 */
	List<String> spotNames = new ArrayList<String>();
	List<String> spotIds = new ArrayList<String>();
	List<String> latitudes=new ArrayList<String>();
	List<String> longitudes=new ArrayList<String>();
	private void initViews()
	{
		instance = this;
		searchEdit = (EditText) findViewById(R.id.vs_seach);
		backButton = (ImageView) findViewById(R.id.viewstop_back);
		listView = (ListView) findViewById(R.id.viewspotofcity_lv);
		backButton.setOnClickListener(this);
		headerView = LayoutInflater.from(this).inflate(R.layout.header_spots,null);
		tagLayout = (TagFlowLayout) headerView.findViewById(R.id.id_spots_flowlayout);
		// The header is added here in initViews, before onCreate calls setAdapter.
		listView.addHeaderView(headerView);

	}

	@Override
	public void onSuccess(int what, String resultData)
	{
		super.onSuccess(what, resultData);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		//每次文本改变都去更新数据
		netRequest.searchScenicSpotsByKey(1008, cityCode, s.toString());
	}

	@Override
	public void onFailure(int what, String resultData)
	{
		super.onFailure(what, resultData);
		switch (what)
		{
		case 1008:
			LogUtil.debug("ytx", "搜索景点得到的=" + resultData);
			Type searchType = new SearchSpotTypeToken(this).getType();
			// A search result with spots replaces spots. An empty result leaves spots and the
			// adapter showing the previous list.
			List<ScenicSpotModel> found = gson.fromJson(resultData, searchType);
			if (found.size() > 0)
			{
				spots = found;
				spotAdapter.setSpots(spots);
				spotAdapter.notifyDataSetChanged();
			}
			break;
		case 1006:
			LogUtil.debug("ytx", "热门景点列表=" + resultData);
			dismissWaitDialog();
			try {
				JSONArray jArray=new JSONArray(resultData);
				// Items are appended and the lists are never cleared, so a second 1006 reply would
				// add its spots after the first.
				if(jArray.length()>0){
					for (int i = 0; i < jArray.length(); i++) {
						spotNames.add(jArray.getJSONObject(i).getString("name"));
						latitudes.add(jArray.getJSONObject(i).getString("latitude"));
						longitudes.add(jArray.getJSONObject(i).getString("longitude"));
						spotIds.add(jArray.getJSONObject(i).getString("id"));
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			HotSpotTagAdapter spotTagAdapter = new HotSpotTagAdapter(this, spotNames);
			tagLayout.setAdapter(spotTagAdapter);
			break;
		case 1002:
			LogUtil.debug("ytx", "城市里的景点列表=" + resultData);
			dismissWaitDialog();
			Type dataType = new SpotListTypeToken(this).getType();
			// Unlike a search reply, this reply always replaces spots. The adapter receives the
			// new list only when it is non-empty; otherwise an empty view is added to the list's
			// parent and registered as the list's empty view.
			spots = gson.fromJson(resultData, dataType);
			if (spots.size() > 0)
			{
				spotAdapter.setSpots(spots);
				spotAdapter.notifyDataSetChanged();
			}
			else
			{
				View emptyView=LayoutInflater.from(this).inflate(R.layout.emptylistview, null);
				RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				emptyView.setLayoutParams(params);
				((ViewGroup)listView.getParent()).addView(emptyView);
				listView.setEmptyView(emptyView);
			}
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.viewstop_back:
			finish();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewspotofcity);
		applyStatusBarPadding(findViewById(R.id.tl_custom_viewsoc));
		initViews();
		// cityCode is read before the requests are sent and is passed to them unchanged, even when
		// the extra is missing.
		cityCode = getIntent().getStringExtra("citycode");
		showWaitDialog(true);
		netRequest.getHotScenicSpots(1006, cityCode);
		netRequest.searchScenicSpots(1002, cityCode);
		// The adapter first wraps the initial empty spots list; the reply handlers later give it
		// new lists through setSpots.
		spotAdapter = new SpotListAdapter(this, spots);
		listView.setAdapter(spotAdapter);
		listView.setOnItemClickListener(new SpotItemClickListener(this));
		searchEdit.addTextChangedListener(this);
		tagLayout.setOnTagClickListener(new HotSpotTagClickListener(this));
		
	}

}
