/*
 * Lets the signed-in member view and edit profile fields, then save them or log out. onCreate
 * binds the views and sends request 1024 to load the profile. Replies for 1020, 1023 and 1024 are
 * all handled in onFailure, which parses the text as JSON and acts only when its "code" is "0".
 * The 1024 reply fills the name, job, gender, birthday and city views; gender, birthday and city
 * can then be changed through pickers. Save reads every view back into request 1023, and a wait
 * dialog is shown before each request and dismissed in the matching branch.
 */
package com.valtanor.ytx.travelr.MeModule;

import cn.qqtheme.framework.picker.CityPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.LoginAty;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.ActivityCollector;
import com.valtanor.ytx.travelr.utils.LogUtil;
import com.valtanor.ytx.travelr.utils.PrefsHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

//我的信息
public class MyInfoAty extends BaseActvity implements View.OnClickListener {
    private TextView titleView;
    private TextView saveButton;
    private ImageView backButton;

    TextView birthdayText, genderText, locationText;
    EditText nameEdit;
    private EditText jobEdit;
    private RelativeLayout birthdayLayout, genderLayout, locationLayout;
    private Intent intent;
    private Calendar calendar;
    private TextView logoutButton;


    /**
     * Uses the clicked view's window token to close the soft keyboard before a picker opens over
     * the form. When the input method is not active, the call is skipped.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    private void initViews() {
        applyStatusBarPadding(findViewById(R.id.tl_custom_myinfo));
        View topView = findViewById(R.id.myinfo_topbar);
        backButton = (ImageView) topView.findViewById(R.id.topbar_back);
        titleView = (TextView) topView.findViewById(R.id.topbar_title);
        saveButton = (TextView) topView.findViewById(R.id.topbar_othertv);

        nameEdit = (EditText) findViewById(R.id.myinfo_name);
        jobEdit = (EditText) findViewById(R.id.myinfo_zhiye);
        birthdayLayout = (RelativeLayout) findViewById(R.id.myinfo_birthday);
        genderLayout = (RelativeLayout) findViewById(R.id.myinfo_gender);
        locationLayout = (RelativeLayout) findViewById(R.id.myinfo_location);

        birthdayText = (TextView) findViewById(R.id.myinfo_birthdaytv);
        genderText = (TextView) findViewById(R.id.myinfo_gendertv);
        locationText = (TextView) findViewById(R.id.myinfo_locationtv);

        logoutButton = (TextView) findViewById(R.id.me_logout);

        backButton.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        jobEdit.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        nameEdit.setOnClickListener(this);

        titleView.setText("我的信息");
        saveButton.setText("保存");
        saveButton.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo);
        initViews();
        // Captured once here and used for the birthday picker's upper year, so the range ends at
        // the year the screen was opened.
        calendar = Calendar.getInstance();
        ActivityCollector.activities.add(this);

        showWaitDialog(true);
        netRequest.getMemberInfo(1024);
        // The watcher is attached before the profile reply arrives, so the setText on nameEdit in
        // the 1024 branch fires it as well as the user's typing.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }

    @Override
    public void onSuccess(int requestCode, String jsonStr) {
        super.onSuccess(requestCode, jsonStr);
    }

    @Override
    public void onFailure(int reCode, String errMsg) {
        super.onFailure(reCode, errMsg);
        switch (reCode) {
            case 1020://退出登录
                LogUtil.log("ytx", "登出=" + errMsg);
                // The dialog is dismissed before parsing, so it closes even when the JSON is bad
                // or the code is not "0". In those cases the screen simply stays open.
                dismissWaitDialog();
                try {
                    JSONObject object = new JSONObject(errMsg);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        // The "from" extra is set to "me", and this screen finishes so that going
                        // back does not return to a logged-out profile.
                        intent = new Intent(this, LoginAty.class);
                        intent.putExtra("from", "me");
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1023://上传用户资料
                LogUtil.log("ytx", "上传用户资料=" + errMsg);
                dismissWaitDialog();
                try {
                    JSONObject object = new JSONObject(errMsg);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        showToast("上传成功");
                        // RESULT_OK tells a caller that opened this screen for a result that the
                        // profile was saved. The screen closes only when the code is "0".
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1024://获取用户资料
                LogUtil.log("ytx", "获取用户资料=" + errMsg);
                dismissWaitDialog();
                try {
                    JSONObject object = new JSONObject(errMsg);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject resultObject = object.getJSONObject("model");
                        String nameStr = resultObject.getString("customerName");
                        // A JSON null comes back from getString as the text "null", so each field
                        // is checked against that string. When the server has no value, the view
                        // keeps its layout text.
                        if (!nameStr.equals("null")) {
                            nameEdit.setText(nameStr);
                        }
                        String genderStr = resultObject.getString("customerSex");
                        if (!TextUtils.isEmpty(genderStr) && !genderStr.equals("null")) {
                            // "0" maps to 女, and any other non-empty value maps to 男. Together
                            // with the save mapping below this round-trips: for example, server
                            // "1" shows 男 and is sent back as "1".
                            if (genderStr.equals("0")) {
                                genderText.setText("女");
                            } else {
                                genderText.setText("男");
                            }
                        }
                        String job = resultObject.getString("customerJob");
                        if (!job.equals("null")) {
                            jobEdit.setText(job);
                        }

                        String birthdayStr = resultObject.getString("customerBirthDay");
                        if (!birthdayStr.equals("null")) {
                            birthdayText.setText(birthdayStr);
                        }
                        String locationStr = resultObject.getString("customerCity");
                        if (!locationStr.equals("null")) {
                            locationText.setText(locationStr);
                        }
                        // Puts the cursor after any loaded text so typing continues at the end.
                        nameEdit.setSelection(nameEdit.getText().length());
                        jobEdit.setSelection(jobEdit.getText().length());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                finish();
                break;
            case R.id.myinfo_gender:
                hideKeyboard(v);
                OptionPicker genderPicker = new OptionPicker(this);
                final String[] genders = new String[]{"男", "女"};
                genderPicker.setOptions(genders);
                genderPicker.setSelectedOption(2);
                genderPicker.setOnWheelListener(new OptionPickListener(this, genders));
                genderPicker.showAtBottom();
                break;
            case R.id.myinfo_birthday:
                hideKeyboard(v);
                DateTimePicker picker = new DateTimePicker(this);
                picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
                // Years run from 1950 to the year held in calendar.
                picker.setRange(1950, calendar.get(Calendar.YEAR));
                picker.setSelectedDate(1999, 10, 11);
                picker.setOnWheelListener(new BirthdayPickListener(this));
                picker.showAtBottom();
                break;
            case R.id.myinfo_location:
                hideKeyboard(v);
                //使用多级联动
                CityPicker addressPicker = new CityPicker(this);
                addressPicker.setSelectedCity("北京", "北京", "朝阳区");
                addressPicker.setOnCityPickListener(new AddressPickListener(this));
                addressPicker.showAtBottom();
                break;
            case R.id.topbar_othertv:
                String name = nameEdit.getText().toString();
                String genderStr = genderText.getText().toString();
                String birthdayStr = birthdayText.getText().toString();
                // Stays null when the gender view is empty, meaning neither the server nor the
                // picker supplied a value. Any text other than 男 is sent as "0".
                String sex = null;
                if (!TextUtils.isEmpty(genderStr)) {
                    if (genderStr.equals("男")) {
                        sex = "1";
                    } else {
                        sex = "0";
                    }
                }
                showWaitDialog(true);
                // The other fields are sent as their current view text, so fields never filled go
                // out as whatever the layout shows, possibly empty strings.
                netRequest.saveMemberInfo(1023, name, sex, jobEdit.getText().toString(), locationText.getText().toString(), birthdayStr, null);
                break;
            case R.id.me_logout:
                showWaitDialog(true);
                netRequest.logout(1020);
                // Preferences are cleared right after the logout request is sent, whatever its
                // reply. "firstuse" is written after the clear because clearing afterwards would
                // erase it. The login screen opens only in the 1020 branch, when the reply code is
                // "0".
                PrefsHelper.getInstance(this).clear();
                PrefsHelper.getInstance(this).putBoolean("firstuse", true);
                break;
            case R.id.myinfo_name:
                // Clicking either edit field moves its cursor to the end of the text.
                nameEdit.setSelection(nameEdit.length());
                break;
            case R.id.myinfo_zhiye:
                jobEdit.setSelection(jobEdit.length());
                break;
        }

    }

}
