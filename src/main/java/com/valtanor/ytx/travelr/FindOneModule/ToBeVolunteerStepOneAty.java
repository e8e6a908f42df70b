/*
 * Collects a phone number and an SMS code as the first step of a volunteer application. Tapping
 * the get-code image sends request 1046 with the phone number. nextstep sends request 1048 with
 * the phone number and the code. Replies come back through onSuccess and onFailure, keyed by those
 * request numbers, and a 1048 reply handled in onFailure with code 0 opens the step-two screen. On
 * creation the activity adds itself to ActivityCollector.activities.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.MyApplication;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.pasing.BasePasing;
import com.valtanor.ytx.travelr.utils.ActivityCollector;
import com.valtanor.ytx.travelr.utils.LogUtil;

public class ToBeVolunteerStepOneAty extends BaseActvity implements View.OnClickListener {
	private EditText phoneEdit,codeEdit;
	private Intent toStepTwoIntent;
	private ImageView getCodeButton;
	private MyApplication app;
	/**
	 * Prefills the phone field from the phone number stored on the application object, but only
	 * when one is set.
	 */
	private void initViews(){
		applyStatusBarPadding(findViewById(R.id.tl_custom));
		phoneEdit=(EditText) findViewById(R.id.tb_phone);
		codeEdit=(EditText) findViewById(R.id.td_code);
		getCodeButton=(ImageView) findViewById(R.id.td_getcode);
		getCodeButton.setOnClickListener(this);
		app=(MyApplication) getApplication();
		String phone=app.getPhone();
		if(!TextUtils.isEmpty(phone)){
			phoneEdit.setText(phone);
		}
		
	}
	@Override
	public void onSuccess(int what, String resultData) {
		super.onSuccess(what, resultData);
		switch (what) {
		case 1048:
			LogUtil.debug("ytx", "验证失败="+resultData);
			showToast("验证失败");
			break;
		}
	}
	@Override
	public void onFailure(int what, String resultData) {
		super.onFailure(what, resultData);
		switch (what) {
		case 1046:
			LogUtil.debug("ytx", "获取验证码="+resultData);
			
			// The reply is parsed as BasePasing, and only code 0 shows the "sent" toast; any other
			// code gives no feedback.
			if (gson.fromJson(resultData, BasePasing.class).getCode()==0) {
				showToast("发送成功");
			}
			break;
		case 1048:
			LogUtil.debug("ytx", "验证验证码="+resultData);
			if (gson.fromJson(resultData, BasePasing.class).getCode()==0) {
				toStepTwoIntent=new Intent(ToBeVolunteerStepOneAty.this, ToBeVolunteerStepTwoAty.class);
				startActivity(toStepTwoIntent);
			}
			break;
		}
	}
	/**
	 * 返回按钮
	 * @param v
	 */
	public void back(View v){
		finish();
	}
	/**
	 * The phone number is checked before the code, so with both empty only the phone prompt
	 * appears. No request is sent until both fields are non-empty.
	 */
	public void nextstep(View v){
		String phone=phoneEdit.getText().toString();
		String code=codeEdit.getText().toString();
		if(TextUtils.isEmpty(phone)){
			showToast("请输入手机号");
		}else if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
		}else{
			netRequest.validateVolunteer(1048, phone,code);
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.td_getcode:
			String phone=phoneEdit.getText().toString();
			if(TextUtils.isEmpty(phone)){
				showToast("请输入手机号");
			}else {
				netRequest.sendVolunteerSms(1046, phone);
			}
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tobevolunteerstepone);
		initViews();
		ActivityCollector.activities.add(this);
	}

	
	
	
}
