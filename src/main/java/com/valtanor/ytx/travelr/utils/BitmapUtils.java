package com.valtanor.ytx.travelr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class BitmapUtils {

    /** The app's picture folder on external storage, made on first use. */
    public static File getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ytx");
        dir.mkdirs();
        return dir;
    }

    /** Decodes the file at no more than about reqWidth x reqHeight pixels. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A new file for a recorded video, in the picture folder. */
    public static File createVideoFile() {
        return new File(getImageDir(), System.currentTimeMillis() + ".mp4");
    }
}
