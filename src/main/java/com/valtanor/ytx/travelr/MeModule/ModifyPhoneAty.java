/*
 * Moves the member's account to a new phone number through an SMS code. The get-code tap checks
 * the phone and sends request 1025; a "0" reply starts a 60-second CountDownHelper whose ticks
 * write the remaining seconds into the get-code view. The submit tap sends request 1026 with the
 * code and the phone and closes the screen on a "0" reply. Replies to both requests are parsed in
 * onFailure.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.CountDownHelper;
import com.valtanor.ytx.travelr.utils.CountDownListener;
import com.valtanor.ytx.travelr.utils.DensityUtil;
import com.valtanor.ytx.travelr.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneAty extends BaseActvity implements View.OnClickListener,
		CountDownListener {
	private EditText phoneEdit, codeEdit;
	private ImageView backButton;
	private TextView getCodeView;
	private Button submitButton;
	private CountDownHelper countDownTimer;

	private void initViews() {
		applyStatusBarPadding(findViewById(R.id.tl_custom_mphone));
		backButton = (ImageView) findViewById(R.id.fast_back);
		getCodeView = (TextView) findViewById(R.id.fast_getcode);
		phoneEdit = (EditText) findViewById(R.id.fast_phone);
		codeEdit = (EditText) findViewById(R.id.fast_code);
		submitButton = (Button) findViewById(R.id.fast_submit);

		backButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyphone);
		initViews();
		// 60 000 ms in steps of 1000 ms, started only by a "0" reply to request 1025.
		countDownTimer = new CountDownHelper(60 * 1000, 1000, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fast_back:
			finish();
			break;
		case R.id.fast_getcode:
			String phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToast("请先输入手机号");
				return;
			}
			if (!DensityUtil.isMobileNumber(phone)) {
				showToast("手机号格式不正确");
				return;
			}
			// The get-code view stays clickable during the request and the countdown, so each tap
			// sends another 1025 request.
			showWaitDialog(true);
			netRequest.sendChangePhoneSms(1025, phone);
			break;
		case R.id.fast_submit:
			String phone2 = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// Submit checks only that both fields are filled; the phone format is not checked
			// again here.
			if (TextUtils.isEmpty(phone2)) {
				showToast("请先输入手机号");
				return;
			}
			if (TextUtils.isEmpty(code)) {
				showToast("请先输入验证码");
				return;
			}
			showWaitDialog(true);
			// The code comes before the phone in this call.
			netRequest.changePhone(1026,code,phone2);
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
		case 1025:// 获取验证码
			LogUtil.debug("ytx", "获取验证码=" + result);
			try {
				dismissWaitDialog();
				JSONObject json = new JSONObject(result);
				// Any other code closes the dialog with no message and no countdown.
				if (json.getString("code").equals("0")) {
					showToast("已发送到您的手机");
					countDownTimer.start();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1026:// 修改绑定手机号码
			LogUtil.debug("ytx","修改绑定手机号="+result);
			try {
				dismissWaitDialog();
				JSONObject json = new JSONObject(result);
				// Only code "0" closes the screen; other codes leave it open with no message.
				if (json.getString("code").equals("0")) {
					showToast("绑定成功");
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
	public void onTick(long millisUntilFinished) {
		// Whole seconds left by integer division: 42 000 ms shows "(42)".
		getCodeView.setText("(" + millisUntilFinished / 1000 + ")");
	}

	@Override
	public void onFinish() {
		getCodeView.setClickable(true);
		getCodeView.setText("获取验证码");
	}
}
