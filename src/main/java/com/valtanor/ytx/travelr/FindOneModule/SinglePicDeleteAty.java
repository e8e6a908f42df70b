/*
 * Both top bar items go through one click handler, which finishes the screen in every case and
 * attaches a result only for the delete item.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.utils.BitmapUtils;

/**
 * Shows one chosen picture (extra "url", a file path) with a delete button. Deleting returns
 * RESULT_OK with the picture's "position"; back returns nothing.
 */
public class SinglePicDeleteAty extends BaseActvity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.singlepicdelete);
        applyStatusBarPadding(findViewById(R.id.tl_custom_spd));
        View topbar = findViewById(R.id.spd_topbar);
        ((TextView) topbar.findViewById(R.id.topbar_title)).setText("图片");
        TextView deleteText = (TextView) topbar.findViewById(R.id.topbar_othertv);
        deleteText.setText("删除");
        deleteText.setOnClickListener(this);
        topbar.findViewById(R.id.topbar_back).setOnClickListener(this);
        ((ImageView) findViewById(R.id.spd_image)).setImageBitmap(
                BitmapUtils.decodeSampledBitmap(getIntent().getStringExtra("url"), 640, 640));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_othertv) {
            // The position is passed back exactly as received, and defaults to 0 when the caller
            // gave none, so the caller can tell which picture to drop.
            setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", 0)));
        }
        // For the back item, no setResult is made, so the caller receives RESULT_CANCELED with no
        // data.
        finish();
    }
}
