/*
 * Shows the user's feedback under two tabs, each backed by its own fragment in the same container,
 * with one fragment visible at a time. onCreate binds the views, builds and adds both fragments,
 * then marks the first tab as active. The tab color must be set after initViews, because initViews
 * assigns the tab fields. onClick switches fragments by hiding one and showing the other, and
 * swaps the two tab colors to match.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.MeUtilsOrModel.FeedBackNewFgt;
import com.valtanor.ytx.travelr.MeUtilsOrModel.FeedBackWrongFgt;
import com.valtanor.ytx.travelr.R;

//我的反馈
public class MyFeedBackAty extends BaseActvity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView,newTab,wrongTab;
	private TextView otherTextView;
	private FeedBackNewFgt newFragment;
	private FeedBackWrongFgt wrongFragment;
	private FragmentTransaction fragmentTransaction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		initViews();
		initFragments();
		newTab.setTextColor(Color.parseColor("#ff9a14"));
	}
	
/**
 * Both fragments are created fresh on every onCreate. The loop drops any fragments the fragment
 * manager restored, so the container never holds stale copies beside these new ones.
 */
private void initFragments() {
        
        newFragment = new FeedBackNewFgt();
        wrongFragment = new FeedBackWrongFgt();
        
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments kept from before a recreation are dropped, so only the two below remain.
        for (android.support.v4.app.Fragment kept : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(kept);
        }
        fragmentTransaction.add(R.id.feedback_container, newFragment);
        fragmentTransaction.add(R.id.feedback_container, wrongFragment);
        // Both fragments sit stacked in one container. The wrong-answer fragment is hidden in the
        // same transaction that commits them, so the first tab's fragment is the one shown.
        fragmentTransaction.hide(wrongFragment).show(newFragment).commit();
    }
	
	private void initViews() {
		applyStatusBarPadding(findViewById(R.id.tl_custom_feedback));
		View topView = findViewById(R.id.feedback_topbar);
		backButton = (ImageView) topView.findViewById(R.id.topbar_back);
		titleView = (TextView) topView.findViewById(R.id.topbar_title);
		otherTextView = (TextView) topView.findViewById(R.id.topbar_othertv);
		
		newTab = (TextView)findViewById(R.id.feedback_new);
		wrongTab = (TextView)findViewById(R.id.feedback_wrong);
		

		titleView.setText("我的反馈");
		otherTextView.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		wrongTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		case R.id.feedback_new:
			

			// Tapping the tab that is already active does nothing, so no extra transaction runs.
			// The tapped tab takes #ff9a14 and the other takes #666666, the same pair set up in
			// onCreate.
			if (!newFragment.isVisible()) {
				newTab.setTextColor(Color.parseColor("#ff9a14"));
				wrongTab.setTextColor(Color.parseColor("#666666"));
				getSupportFragmentManager().beginTransaction().hide(wrongFragment).show(newFragment).commit();
			}
			break;
		case R.id.feedback_wrong:
			

			if (!wrongFragment.isVisible()) {
				wrongTab.setTextColor(Color.parseColor("#ff9a14"));
				newTab.setTextColor(Color.parseColor("#666666"));
				getSupportFragmentManager().beginTransaction().hide(newFragment).show(wrongFragment).commit();
			}
			break;
		}
	}

}
