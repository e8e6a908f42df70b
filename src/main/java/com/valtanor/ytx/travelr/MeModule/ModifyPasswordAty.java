/*
 * Changes the member's password with an SMS code: one tap requests a code for the typed phone,
 * another sends the new password with that code. Request 1009 disables the get-code view until its
 * reply arrives, and a "0" reply starts the 60-second CountDownHelper, whose onTick and onFinish
 * relabel the view and enable it again. Replies to both requests are parsed in onFailure, while
 * onSuccess only enables get-code again for 1009. The phone field is checked before the change
 * request, but only the password and the code are sent with it.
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

public class ModifyPasswordAty extends BaseActvity implements View.OnClickListener,
		CountDownListener {
	private TextView titleView, otherTitleView,getCodeView;
	private ImageView backButton;
	private EditText codeEdit, phoneEdit,newPasswordEdit;
	private Button submitButton;
	private CountDownHelper countDownTimer;

	private void initViews() {
		applyStatusBarPadding(findViewById(R.id.tl_custom_mpassword));
		View view = findViewById(R.id.mp_topbar);
		backButton = (ImageView) view.findViewById(R.id.topbar_back);
		titleView = (TextView) view.findViewById(R.id.topbar_title);
		otherTitleView = (TextView) view.findViewById(R.id.topbar_othertv);

		codeEdit = (EditText) findViewById(R.id.register_code);
		phoneEdit = (EditText) findViewById(R.id.rigister_phone);
		getCodeView = (TextView) findViewById(R.id.register_getcode);
		newPasswordEdit = (EditText) findViewById(R.id.me_newpsd);
		submitButton = (Button) findViewById(R.id.me_chagepasd);

		backButton.setOnClickListener(this);
		titleView.setText("修改密码");
		otherTitleView.setVisibility(View.GONE);
		submitButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifypassword);
		initViews();
		// One helper with a 60 000 ms span and a 1000 ms step, started only by a "0" reply to
		// request 1009.
		countDownTimer = new CountDownHelper(60 * 1000, 1000, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		case R.id.register_getcode://获取验证码
			String phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)){
				showToast("请先输入手机号");
				return;
			}
			if (!DensityUtil.isMobileNumber(phone)) {
				showToast("手机号格式不符");
				return;
			}
			// Blocks repeated taps while the code request is pending. The view becomes clickable
			// again in onFinish, at the end of the countdown, or when the request fails.
			v.setClickable(false);
			netRequest.sendChangePasswordSms(1009, phone);
			break;
		case R.id.me_chagepasd://修改密码
			String phone2 = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			String newPassword = newPasswordEdit.getText().toString();

			if (TextUtils.isEmpty(phone2)){
				showToast("请输入手机号");
				return;
			}
			// The phone checks from get-code run again because the field can be edited after a
			// code has been sent.
			if (!DensityUtil.isMobileNumber(phone2)) {
				showToast("手机号格式不符");
				return;
			}
			if (TextUtils.isEmpty(code)){
				showToast("请输入验证码");
				return;
			}
			if (TextUtils.isEmpty(newPassword)){
				showToast("请输入新密码");
				return;
			}
			showWaitDialog(true);
			// Sends only newPassword and code; phone2 is validated above but not passed.
			netRequest.changePassword(1027,newPassword,code);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, String result) {
		super.onSuccess(requestCode, result);
		LogUtil.debug("ytx", "失败="+result);
		// Only a failed code request gives get-code back; a failed password change leaves a
		// running countdown alone.
		if (requestCode == 1009) {
			getCodeView.setClickable(true);
		}

	}

	@Override
	public void onFailure(int requestCode, String result) {
		super.onFailure(requestCode, result);
		switch (requestCode) {
		case 1009:// 获取验证码
			try {
				dismissWaitDialog();
				JSONObject json = new JSONObject(result);
				// The countdown starts only when the reply code is "0". Other codes show the
				// server's msg and let the member ask again.
				if (json.getString("code").equals("0")) {
					showToast("已发送到您的手机");
					countDownTimer.start();
				} else {
					getCodeView.setClickable(true);
					showToast(json.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that is not JSON, or that lacks code, also enables get-code again.
				getCodeView.setClickable(true);
			}
			break;
		case 1027://修改密码
			LogUtil.debug("ytx","修改密码="+result);
			dismissWaitDialog();
			try {
				dismissWaitDialog();
				JSONObject json = new JSONObject(result);
				if (json.getString("code").equals("0")) {
					showToast("修改成功");
					// Only code "0" closes the screen; any other code shows the server's msg and
					// keeps what the member typed.
					finish();
				}else {
					showToast(json.getString("msg"));
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds left, by integer division: 59 500 ms shows "(59)".
		getCodeView.setText("(" + millisUntilFinished / 1000 + ")");
	}

	@Override
	public void onFinish() {
		// Runs when the 60 seconds end, so the view can send a new code request.
		getCodeView.setClickable(true);
		getCodeView.setText("获取验证码");
	}
}
