/*
 * Lets the member choose Alipay or WeChat Pay, enter an amount of at least one, and place a
 * donation order; the server's reply to that order then starts the chosen payment. onClick checks
 * the amount and the channel, stores them in amount and payType, and sends request 1042 with
 * channel "0" or "1". The reply is handled in onFailure, which reads payType again when it arrives
 * to pick AlipayDonationHelper or WxPrepayBuilder, so a channel tap made while the request is
 * pending changes which helper runs. afterTextChanged keeps the typed amount to at most two
 * decimal places.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.payment.AlipayDonationHelper;
import com.valtanor.ytx.travelr.payment.WxPrepayBuilder;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 捐赠
 */
public class DonationMoenyAty extends BaseActvity implements TextWatcher,
		View.OnClickListener {
	private ImageView backButton;
	private TextView titleView, otherTitleView;
	private RelativeLayout zhifubaoLayout, weixinLayout;
	private EditText donationNumEdit;
	private Button payButton;

	private int payType = 0;// 0：未选择支付渠道 1：支付宝 2：微信支付
	/**
	 * Parsed at the pay tap and sent as text via amount + "", so an input of 5 goes out as "5.0".
	 */
	private float amount = 0;

	private IWXAPI wxApi;
	private PayReq payReq;
	/**
	 * Set once in onCreate, so WeChat installed after the screen opened is not noticed until the
	 * activity is created again.
	 */
	private boolean wxSupported;

	private void initViews() {
		applyStatusBarPadding(findViewById(R.id.tl_custom));
		View view = findViewById(R.id.donation_topbar);
		backButton = (ImageView) view.findViewById(R.id.topbar_back);
		titleView = (TextView) view.findViewById(R.id.topbar_title);
		otherTitleView = (TextView) view.findViewById(R.id.topbar_othertv);
		titleView.setText("捐赠");
		otherTitleView.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		zhifubaoLayout = (RelativeLayout) findViewById(R.id.zhifubaolayout);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixinlayout);
		donationNumEdit = (EditText) findViewById(R.id.donation_num);
		payButton = (Button) findViewById(R.id.paybtn);

		zhifubaoLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		donationNumEdit.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donationmoeny);
		initViews();

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// One request object, created here and passed to every WxPrepayBuilder made during this
		// activity's life.
		payReq = new PayReq();

		donationNumEdit.addTextChangedListener(this);

		// Computed after the listener is added; every tap on the WeChat row reads this stored
		// value.
		wxSupported = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String edg = s.toString();
		int i = edg.indexOf(".");
		// Drops the third decimal digit. Example "12.345": i = 2, 6 - 2 - 1 = 3 > 2, so index 5 is
		// deleted, giving "12.34". The delete edits the text again, so this runs again; a pasted
		// "1.23456" loses one digit per pass until "1.23" remains. A leading dot (i == 0) is not
		// trimmed.
		if (i > 0 && edg.length() - i - 1 > 2) {
			s.delete(i + 3, i + 4);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		case R.id.zhifubaolayout:
			v.setSelected(true);
			weixinLayout.setSelected(false);
			payType = 1;
			break;
		case R.id.weixinlayout:
			if (wxSupported) {
				v.setSelected(true);
				zhifubaoLayout.setSelected(false);
				payType = 2;
			} else {
				showToast("您未安装微信客户端");
			}
			break;
		case R.id.donation_num:
			Editable ea = donationNumEdit.getText();
			// Tapping the field puts the cursor after the last character.
			Selection.setSelection(ea, ea.length());
			break;
		case R.id.paybtn:
			if (TextUtils.isEmpty(donationNumEdit.getText().toString())) {
				showToast("请输入金额");
				return;
			}
			try {
				amount = Float.parseFloat(donationNumEdit.getText().toString());
			} catch (NumberFormatException e) {
				showToast("请输入金额");
				return;
			}
			// Amounts below one are refused, so "0.5" stops here and "1" passes.
			if (amount < 1) {
				showToast("请捐赠最少一元");
				return;
			}
			// payType stays 0 until one of the two channel rows has been tapped.
			switch (payType) {
			case 0:// 未选择支付方式
				showToast("请选择付款方式");
				break;
			case 1:// 支付宝
				showWaitDialog(true);
				// The second argument marks the channel: "0" here, "1" in the WeChat case.
				netRequest.donateToCharity(1042, "0", amount + "");
				break;
			case 2:// 微信支付
				// 微信版本需支持支付接口
				if (wxApi.getWXAppSupportAPI() >= 570425345) {
					showWaitDialog(true);
					netRequest.donateToCharity(1042, "1", amount + "");
				}
			}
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
		// The reply to the order request 1042 is parsed in this method.
		switch (requestCode) {
		case 1042:
			LogUtil.debug("ytx", "订单号=" + result);
			dismissWaitDialog();
			try {
				JSONObject json = new JSONObject(result);
				// Any code other than "0", or a reply that is not JSON, ends here after the dialog
				// has closed, with no message.
				if (json.getString("code").equals("0")) {
					JSONObject model = json.getJSONObject("model");
					// Reads payType as it is now; any value other than 1 takes the WeChat branch.
					if (payType == 1) {
						new AlipayDonationHelper(this).pay(
								model.getString("donateTitle"),
								model.getString("donateContent"),
								model.getString("donateValue"),
								model.getString("donateId"));
					} else {
						WxPrepayBuilder wxPrepayBuilder = new WxPrepayBuilder(
								this, wxApi, payReq, model.getString("donateId"),
								model.getString("donateValue"),
								model.getString("donateContent"));
						wxPrepayBuilder.startPrepay();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
