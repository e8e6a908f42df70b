/*
 * Stand-in for the device's camera (a device, not rebuilt here): the frames a scanner sees come
 * from the image file named by the system property travelr.camera.frame, read anew for each
 * frame; no frame when it is not set.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FrameSource {

    /** The current camera frame, or null. */
    public static Bitmap nextFrame() {
        String path = System.getProperty("travelr.camera.frame");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
