/*
 * Lets the user give an overall star rating and a written comment, with optional star values for
 * individual attributes, and submit them. The rateable attributes come from the "commentPropertys"
 * intent extra when it is non-empty; otherwise they are loaded with a tag-1005 request for the
 * intent's id. Either way they pass through flushPropertysStart, which fills list and comLIst and
 * binds a CommentTagAdapter to commentPing. On submit, attributes that have a star are copied into
 * map and a tag-1012 request is sent. A reply whose code is "0" closes the screen with RESULT_OK.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.model.CommentModel;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.valtanor.ytx.travelr.views.ListViewForScollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论页面
 */
public class CommentAty extends BaseActvity implements View.OnClickListener {
	private ImageView commentBack;
	private Button commentSubmit;
	private ScrollView commentContent;
	private EditText commentText;
	private CommentTagAdapter tagAdapter;
	ListViewForScollView commentPing;
	private RatingBar ratingBar;

	private String commentPropertys;
	private String id;
	private String from;
	/**
	 * Kept in step with comLIst, so entry i holds the id of the attribute named at comLIst index
	 * i. Its star starts null. Entries are only ever appended, never cleared.
	 */
	List<CommentModel> list = new ArrayList<CommentModel>();
	List<String> comLIst = new ArrayList<String>();
	/**
	 * Maps attribute id to star value and is sent with the comment. It is filled on each valid
	 * submit and never cleared, so entries from an earlier submit remain.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	/**
	 * Expects a JSON array of objects, each with a string "name" and "id". For example,
	 * [{"name":"a","id":"7"}] adds "a" to comLIst and a model with id "7" to list. A missing key
	 * throws a JSONException and stops the loop, so the entries added so far stay and the adapter
	 * is not bound.
	 */
	private void flushPropertysStart(String propertys) throws JSONException {
		JSONArray jsonArray = new JSONArray(propertys);
		for (int i = 0; i < jsonArray.length(); i++) {
			CommentModel mCommentModel = new CommentModel();
			String name = jsonArray.getJSONObject(i).getString("name");
			String resutl = jsonArray.getJSONObject(i).getString("id");
			comLIst.add(name);
			mCommentModel.setId(resutl);
			mCommentModel.setStar(null);
			list.add(mCommentModel);
		}
		tagAdapter = new CommentTagAdapter(this);
		commentPing.setAdapter(tagAdapter);
	}

	private void initView() {
		commentBack = (ImageView) findViewById(R.id.comment_back);
		commentContent = (ScrollView) findViewById(R.id.commnet_content);
		commentPing = (ListViewForScollView) findViewById(R.id.comment_lv);
		ratingBar = (RatingBar) findViewById(R.id.allpingfen_tags_ratingbar);
		commentSubmit = (Button) findViewById(R.id.comment_submit);
		commentText = (EditText) findViewById(R.id.comment_content);
		commentContent.smoothScrollTo(0, 0);

		commentBack.setOnClickListener(this);
		commentSubmit.setOnClickListener(this);
	}

	@Override
	public void onSuccess(int tag, String result) {
		super.onSuccess(tag, result);
		// Tag 1012 is only logged here; the reply is parsed in onFailure.
		switch (tag) {
		case 1012:// 对某厕所评论
			LogUtil.log("ytx", "失败的评论=" + result);
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(int tag, String result) {
		super.onFailure(tag, result);
		switch (tag) {
		case 1005:// 根据厕所id 获取评论属性
			dismissWaitDialog();
			try {
				// The reply must be an object holding a "commentPropertys" array. The array is
				// turned back into a string so it goes through the same parser as the intent
				// extra.
				JSONObject jo = new JSONObject(result);
				JSONArray jArray = jo.getJSONArray("commentPropertys");
				flushPropertysStart(jArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1012:// 对某厕所评论
			LogUtil.log("ytx", "评论=" + result);
			dismissWaitDialog();
			try {
				String code = new JSONObject(result).getString("code");
				// Only code "0" closes the screen. Any other code dismisses the dialog and leaves
				// the screen open with no message.
				if (code.equals("0")) {
					showToast("评论成功");
					setResult(RESULT_OK);
					finish();
				}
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
		case R.id.comment_back:// 返回
			finish();
			break;
		case R.id.comment_submit:// 提交评论
			String commentString = commentText.getText().toString();
			float index = ratingBar.getRating();
			// The star rating is checked before the text, so when both are missing only the star
			// prompt appears.
			if (index == 0) {
				showToast("请先选择星级");
			} else if (TextUtils.isEmpty(commentString)) {
				showToast("请输入评价");
			} else {
				// Attributes whose star is null or empty are left out of the request.
				for (CommentModel model : list) {
					if (!TextUtils.isEmpty(model.getStar())) {
						map.put(model.getId(), model.getStar());
					}
				}
				showWaitDialog(true);
				// The rating is cast to int and sent as a string, so 3.5 is sent as "3".
				netRequest.addComment(1012, "" + (int) index, commentString, id, this, map);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		applyStatusBarPadding(findViewById(R.id.tl_custom_comment));

		initView();
		commentPropertys = getIntent().getStringExtra("commentPropertys");
		id = getIntent().getStringExtra("id");
		from = getIntent().getStringExtra("from");
		// Only one of the two blocks below runs: an empty or missing extra starts the network
		// load, otherwise the extra is parsed at once.
		if (TextUtils.isEmpty(commentPropertys)) {
			// 根据厕所id 获取评论属性
			showWaitDialog(true);
			netRequest.getToilet(1005, id);
		}

		if (!TextUtils.isEmpty(commentPropertys)) {
			try {
				flushPropertysStart(commentPropertys);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Changes to the overall rating go to CommentRatingListener, which receives this activity.
		ratingBar.setOnRatingBarChangeListener(new CommentRatingListener(this));

	}

}
