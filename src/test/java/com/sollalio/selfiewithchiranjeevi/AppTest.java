package com.sollalio.selfiewithchiranjeevi;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;
import com.sollalio.selfiewithchiranjeevi.activity.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the camera, the gallery and the started activities answered as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The gallery: answers a query for an image with the path of its file, or with no row when it has none. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. A null path gives an empty
         * cursor.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the projection, so the single row fits the one DATA column that
            // GetImagePath asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper while background work (Glide) finishes, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 seconds, before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Runs main-thread tasks that background work has posted, so their results reach the
            // views.
            idle(0);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void photo(OutputStream out, int width, int height, int color) throws Exception {
        // Closing the stream completes the file before the result is delivered.
        try (OutputStream stream = out) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        }
    }

    static File photo(File file, int width, int height, int color) throws Exception {
        // Fresh external storage has no folders such as DCIM.
        file.getParentFile().mkdirs();
        photo(new FileOutputStream(file), width, height, color);
        return file;
    }

    /** Answers the camera that the activity started: it writes a photo where it was asked to. */
    static void takePhoto(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes through the content resolver to the app's own output Uri, so FileProvider
        // resolves it as it would for a real camera.
        photo(activity.getContentResolver().openOutputStream(output), 200, 100, color);
        // No data intent is returned; the app must read the file it named.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Fails on a file:// Uri handed to another app, as Android does for apps that target 24 or later. */
    static void failExposedFiles() {
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
    }

    @After
    public void resetStaticState() {
        // Both StrictMode settings are static and would carry into later tests.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        // FileProvider keeps the folders that it found first, and each test has its own external storage
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Answers the gallery that the activity started with a content Uri of a picture file, or of none. */
    static void pickPhoto(Activity activity, File file) {
        Gallery.path = file == null ? null : file.getAbsolutePath();
        // Registered under MediaStore.AUTHORITY so the activity's query of EXTERNAL_CONTENT_URI
        // reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Appends an item id as a picked image Uri would have; Gallery answers the same way for
        // any Uri.
        Intent picked = new Intent().setData(Uri.withAppendedPath(gallery.intent.getData(), "7"));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
    }

    /** Runs the activity that the given one started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent, so a caller expecting another type gets a
        // ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the activity that the given one started for a result, lets the user act on it, and hands its result back. */
    static <T extends Activity> void pick(Activity from, Class<T> type, Consumer<T> user) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        T picker = Robolectric.buildActivity(type, started).setup().get();
        user.accept(picker);
        // Hands back whatever result code and intent the picker set.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Starts the app, takes a photo with the camera and opens the editor with it, as a user would. */
    static EditActivity editPhoto(int color) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivCamera).performClick();
        takePhoto(main, color);
        EditActivity edit = next(main);
        // Lets delayed main-looper work run before the test inspects the editor.
        idle(500);
        return edit;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static Bitmap picture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
