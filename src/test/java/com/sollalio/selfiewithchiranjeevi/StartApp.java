/*
 * save draws any activity's window into a PNG and can be called on its own; start runs as a test
 * so that the Robolectric runner hosts the app.
 */
package com.sollalio.selfiewithchiranjeevi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sollalio.selfiewithchiranjeevi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

/** Starts the app as its launcher would, in Robolectric (the app's host here), and writes its screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setClass makes the launcher intent explicit by naming MainActivity directly.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Running the queued main-looper tasks before drawing lets posted layout and view work
        // show in the picture.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        save(controller.get(), "target/screen.png");
    }

    public static void save(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path resolves against the working directory, whose target folder must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to " + path);
    }
}
