/*
 * Shows patrol records for one day. initViews fills a header with the current date and weekday
 * from DensityUtil, and onCreate then sends request 1030 with that date text, so the request must
 * follow initViews. The reply is handled in onFailure, parsed with Gson into CommentPasing and,
 * when its code is 0, replaces the adapter's list. datepick opens a date dialog starting at today
 * and passes the choice to PatroDateSetListener.
 */
package com.valtanor.ytx.travelr.MeModule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.model.CommentModel;
import com.valtanor.ytx.travelr.pasing.CommentPasing;
import com.valtanor.ytx.travelr.utils.DensityUtil;
import com.valtanor.ytx.travelr.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//我的巡查记录
public class PatroRecordListAty extends BaseActvity implements View.OnClickListener {
    private ImageView backButton;
    private ListView listView;
    private PatroRecordAdapter adapter;
    private List<CommentModel> comments = new ArrayList<CommentModel>();
    TextView dateNumText, weekText;

    private void initViews() {
        applyStatusBarPadding(findViewById(R.id.tl_custom));
        View topView = findViewById(R.id.patrorecordlist_topbar);
        backButton = (ImageView) topView.findViewById(R.id.topbar_back);
        TextView otherTextView = (TextView) topView.findViewById(R.id.topbar_othertv);
        TextView titleText = (TextView) topView.findViewById(R.id.topbar_title);
        titleText.setText("巡查记录");
        backButton.setOnClickListener(this);
        otherTextView.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.prlistview);
        dateNumText = (TextView) findViewById(R.id.rili_num);
        weekText = (TextView) findViewById(R.id.rili_week);

        // Index 0 of the returned pair is the date text and index 1 is the weekday; the method is
        // called once for each view.
        dateNumText.setText(DensityUtil.getDateAndWeek()[0]);
        weekText.setText(DensityUtil.getDateAndWeek()[1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrorecordlist);
        initViews();
        showWaitDialog(true);
        // The date sent is read back from the header view, so the query and the header agree when
        // the request goes out.
        netRequest.getPatrolList(1030, dateNumText.getText().toString());
        adapter = new PatroRecordAdapter(this, comments);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(int requestCode, String jsonStr) {
        super.onSuccess(requestCode, jsonStr);
    }

    @Override
    public void onFailure(int reCode, String errMsg) {
        super.onFailure(reCode, errMsg);
        switch (reCode) {
            case 1030:
                LogUtil.log("ytx", "我的巡查记录=" + errMsg);
                dismissWaitDialog();
                CommentPasing commentPasing = gson.fromJson(errMsg, CommentPasing.class);
                if (commentPasing.getCode() == 0) {
                    // The field is pointed at the parsed list and the adapter is given that same
                    // list, since the adapter still holds the list passed at construction. A
                    // non-zero code leaves the shown records as they were.
                    comments = commentPasing.getModel();
                    adapter.setRecords(comments);
                    adapter.notifyDataSetChanged();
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
        }
    }

    /**
     * Public with a single View parameter, the signature an android:onClick layout attribute
     * needs. The calendar is read fresh on each call, so the dialog opens at the current date.
     */
    public void datepick(View v) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new PatroDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

}
