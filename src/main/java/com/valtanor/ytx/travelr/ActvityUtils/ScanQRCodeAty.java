/*
 * Polls a camera frame source every half second, shows each frame, and tries to read a QR code
 * from it. The first decoded text stops the polling and is shown. Text starting with "http" is
 * also fetched as an address, and the reply to that fetch replaces the text. Polling starts in
 * onResume and is cancelled in onPause, and the fetch's reply comes back through onFailure under
 * SCAN_RESULT.
 */
package com.valtanor.ytx.travelr.ActvityUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;

import camera.FrameSource;

/**
 * 扫一扫: looks at camera frames until one holds a QR code, then fetches the address it holds
 * (ApiClient.getByUrl) and shows the answer.
 */
public class ScanQRCodeAty extends BaseActvity {
    private static final int SCAN_RESULT = 1035;
    /**
     * Created when the activity is constructed, so the scan runnable runs on the main thread.
     */
    private final Handler handler = new Handler();
    private ImageView preview;
    private TextView resultText;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = FrameSource.nextFrame();
            String text = frame == null ? null : decode(frame);
            if (frame != null) {
                preview.setImageBitmap(frame);
            }
            // A missing frame and a frame without a readable code both retry after 500 ms. Once
            // text is found, the runnable stops posting itself until the next onResume posts it
            // again.
            if (text == null) {
                handler.postDelayed(this, 500);
            } else {
                resultText.setText(text);
                if (text.startsWith("http")) {
                    showWaitDialog(true);
                    // The wait dialog stays up until onFailure receives the SCAN_RESULT reply.
                    netRequest.getByUrl(SCAN_RESULT, text);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.scanqrcode);
        applyStatusBarPadding(findViewById(R.id.tl_custom_scan));
        findViewById(R.id.scan_back).setOnClickListener(new FinishClickListener(this));
        preview = (ImageView) findViewById(R.id.scan_preview);
        resultText = (TextView) findViewById(R.id.scan_result);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending scan so that no frame is read while the activity is paused.
        handler.removeCallbacks(scan);
    }

    @Override
    public void onFailure(int what, String source) {
        super.onFailure(what, source);
        if (what == SCAN_RESULT) {
            dismissWaitDialog();
            resultText.setText(source);
        }
    }

    /** The text of the QR code in frame, or null when it holds none. */
    static String decode(Bitmap frame) {
        // Holds one int per pixel, read row by row with the frame width as stride. A 640x480 frame
        // gives 307200 values.
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)));
        try {
            // Any reader failure, including when no code is found, yields null, which makes the
            // runnable try again.
            return new QRCodeReader().decode(bitmap).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        }
    }
}
