/*
 * Final screen of the volunteer application, showing only a title bar with a back arrow. The arrow
 * and the system back key both set the application refresh flag to "fresh", finish this screen and
 * call finishAllActivities.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.MyApplication;
import com.valtanor.ytx.travelr.R;

public class ToBeVolunteerStepStateAty extends BaseActvity implements View.OnClickListener {
	private ImageView backButton;
	private MyApplication app;
	private void initViews(){
		applyStatusBarPadding(findViewById(R.id.tl_custom));
		View topView=findViewById(R.id.volunteer_topbar);
		backButton=(ImageView) topView.findViewById(R.id.topbar_back);
		TextView titleText=(TextView) topView.findViewById(R.id.topbar_title);
		titleText.setText("申请志愿者");
		topView.findViewById(R.id.topbar_othertv).setVisibility(View.GONE);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onBackPressed() {
		app.setRefreshFlag("fresh");
		finish();
		finishAllActivities();
		// super.onBackPressed still runs after the explicit finish calls, so the default back
		// handling is kept.
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_back:
			app.setRefreshFlag("fresh");
			finish();
			finishAllActivities();
			break;

		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tobevolunteerstepstate);
		initViews();
		// app is assigned after initViews, which is fine because it is read only in the click and
		// back handlers.
		app=(MyApplication) getApplication();
	}
}
