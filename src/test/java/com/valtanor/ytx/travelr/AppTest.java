package com.valtanor.ytx.travelr;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valtanor.ytx.travelr.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.nineoldandroids.animation.ValueAnimator;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import apiserver.ApiServer;
import net.tsz.afinal.FinalHttp;

/** Each test runs against its own API stand-in on this machine, at a fixed location in Beijing. */
public abstract class AppTest {
    protected ApiServer server;

    /**
     * The device's media store, as far as a camera intent needs it: a file the app names for the
     * camera's output is handed back as it is, so the camera writes to that file. A picture
     * picked from the gallery is the file of that name in the app's cache folder.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor picture = new android.database.MatrixCursor(
                    new String[]{"_id", "_display_name", MediaStore.Images.Media.DATA});
            picture.addRow(new Object[]{1, uri.getLastPathSegment(),
                    new java.io.File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return picture;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        // The animation library keeps its running animations and its handler per thread; a new
        // test starts with none, as a new app process would.
        ValueAnimator.clearAllAnimations();
        Field handler = ValueAnimator.class.getDeclaredField("sAnimationHandler");
        handler.setAccessible(true);
        ((ThreadLocal<?>) handler.get(null)).remove();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        server = new ApiServer(0);
        server.start();
        System.setProperty("travelr.api", server.baseUrl());
        System.setProperty("travelr.img", server.baseUrl());
        System.setProperty("travelr.lat", "39.9087");
        System.setProperty("travelr.lng", "116.3975");
        System.setProperty("travelr.city", "北京市");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("travelr.api");
        System.clearProperty("travelr.img");
    }

    /** Runs the main looper until condition holds (or five seconds pass) and returns it. */
    protected static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Lets the requests in flight come back and be handled: returns once no request has run and
     * the main looper has had nothing to do for a quarter of a second (or after ten seconds).
     */
    protected static void settle() throws Exception {
        Field field = FinalHttp.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a map by dx, dy pixels from its middle, as a finger does. */
    protected static void drag(View map, float dx, float dy) {
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a pull-to-refresh list to its end and pulls it up, as a finger does. */
    protected static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshListView pull) {
        android.widget.ListView list = pull.getRefreshableView();
        for (int pass = 0; pass < 2; pass++) {
            list.setSelection(list.getCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        long now = android.os.SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    /** A 40 x 40 picture in one colour, as PNG bytes. */
    protected static byte[] picture(int color) {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The address the geocoder stand-in gives for the point a picker handed back. */
    protected static String addressOf(Intent picked) {
        return String.format(Locale.US, "北纬%.5f 东经%.5f",
                picked.getDoubleExtra("latitude", 0), picked.getDoubleExtra("longitude", 0));
    }

    /** Whether the view shows a red picture (under @GraphicsMode NATIVE, which keeps pixels). */
    protected static boolean isRed(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(20, 20) == Color.RED;
    }

    /** Registers a member at the stand-in and keeps the token as a signed-in app does. */
    protected String signIn(String phone) {
        String token = server.signUp(phone, "secret1");
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("access_token", token);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("phone", phone);
        return token;
    }
}
