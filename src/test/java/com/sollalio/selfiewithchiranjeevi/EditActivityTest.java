/*
 * Drives the photo editor as a user would: it loads a camera or gallery photo, moves and pinches
 * it, locks it, replaces it through the photo dialog, lays an effect over it and saves. editPhoto
 * supplies a 200×100 red camera photo, and the size and color checks below rely on it.
 */
package com.sollalio.selfiewithchiranjeevi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;
import com.sollalio.selfiewithchiranjeevi.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditActivityTest extends AppTest {

    /**
     * Compares colors channel by channel within 40, because JPEG compression shifts them. For
     * example, expected FF0000 and actual F80302 differ by 7, 3 and 2, so they pass. The message
     * shows the actual color in hex.
     */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void showsTheCameraPhotoScaledToTheFrameAndTheGalleryFile() throws Exception {
        EditActivity edit = editPhoto(Color.RED);
        View liner = edit.findViewById(R.id.liner);
        ImageView ivMain = edit.findViewById(R.id.ivMain);
        // The 200×100 photo makes the frame twice as wide as it is tall.
        assertEquals(liner.getLayoutParams().width, 2 * liner.getLayoutParams().height);
        // The editor displays the very Bitmap that MainActivity decoded, not a copy.
        assertSame(MainActivity.bitmap, ((BitmapDrawable) ivMain.getDrawable()).getBitmap());

        File file = photo(new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpg"), 40, 40, Color.BLUE);
        Intent intent = new Intent().putExtra("check", "0").putExtra("uri", file.getPath());
        // A gallery start passes the file path in "uri" with check "0"; that image loads in the
        // background, so the test waits for the drawable.
        final ImageView shown = Robolectric.buildActivity(EditActivity.class, intent).setup().get().findViewById(R.id.ivMain);
        idle(500);
        waitFor(() -> shown.getDrawable() != null);
    }

    static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 1 gets id 1 so its id differs from the first pointer's.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoMovesScalesAndRotatesUntilLocked() throws Exception {
        EditActivity edit = editPhoto(Color.RED);
        ImageView ivMain = edit.findViewById(R.id.ivMain);
        drag(ivMain, 10, 10, 40, 30);
        // Dragging from (10,10) to (40,30) moves the photo by (30,20).
        assertEquals(30, ivMain.getTranslationX(), 0.01);
        assertEquals(20, ivMain.getTranslationY(), 0.01);

        touch(ivMain, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands at pointer index 1, encoded in the action bits above
        // ACTION_POINTER_INDEX_SHIFT.
        ivMain.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        // The fingers start 50 apart along x and end 100 apart along y, so the photo scales by
        // 100/50 = 2 and turns by 90 degrees.
        ivMain.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        assertEquals(2, ivMain.getScaleX(), 0.01);
        assertEquals(90, ivMain.getRotation(), 0.01);
        touch(ivMain, MotionEvent.ACTION_UP, 100, 100);

        ImageView ivLock = edit.findViewById(R.id.ivLock);
        ivLock.performClick();
        // Locking shows the look drawable, and the following drag leaves the translation at 30.
        assertEquals(R.drawable.look, shadowOf(ivLock.getDrawable()).getCreatedFromResId());
        drag(ivMain, 10, 10, 90, 90);
        assertEquals(30, ivMain.getTranslationX(), 0.01);
        ivLock.performClick();
        // A second click unlocks, and the photo view is enabled again.
        assertTrue(ivMain.isEnabled());
    }

    @Test
    public void changesThePhotoFromTheCameraOrTheGallery() throws Exception {
        failExposedFiles();
        EditActivity edit = editPhoto(Color.RED);
        edit.findViewById(R.id.ivGallery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancelimg).performClick();
        // Cancel in the photo dialog only closes it.
        assertFalse(dialog.isShowing());

        ImageView ivMain = edit.findViewById(R.id.ivMain);
        Drawable before = ivMain.getDrawable();
        edit.findViewById(R.id.ivGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takeimg).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled camera keeps the current drawable object.
        assertSame(before, ivMain.getDrawable());

        edit.findViewById(R.id.ivGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takeimg).performClick();
        takePhoto(edit, Color.GREEN);
        Bitmap shown = ((BitmapDrawable) ivMain.getDrawable()).getBitmap();
        assertColor(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // After a green capture, the center pixel shows green and temp.jpg is gone from external
        // storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "temp.jpg").exists());

        File file = photo(new File(Environment.getExternalStorageDirectory(), "DCIM/c.jpg"), 40, 40, Color.BLUE);
        edit.findViewById(R.id.ivGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chooimg).performClick();
        pickPhoto(edit, null);
        // A pick whose gallery row has no path keeps the editor open.
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.ivGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chooimg).performClick();
        pickPhoto(edit, file);
        // A pick with a file restarts EditActivity with check "0" and the path in "uri", and the
        // old editor finishes.
        Intent restart = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("0", restart.getStringExtra("check"));
        assertEquals(file.getAbsolutePath(), restart.getStringExtra("uri"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void effectGoesOverThePhotoWithTheChosenOpacity() throws Exception {
        EditActivity edit = editPhoto(Color.RED);
        View panel = edit.findViewById(R.id.relRecycler);
        edit.findViewById(R.id.ivEffect).performClick();
        // ivEffect toggles the effect panel: VISIBLE on the first click, INVISIBLE on the second.
        assertEquals(View.VISIBLE, panel.getVisibility());

        RecyclerView list = edit.findViewById(R.id.recyclerList);
        idle(0);
        // Idling first lets the RecyclerView lay out its rows; choosing row 1 lays a blue effect
        // over the photo.
        list.getChildAt(1).findViewById(R.id.image).performClick();
        ImageView theme = edit.findViewById(R.id.ivTheame);
        Bitmap effect = ((BitmapDrawable) theme.getDrawable()).getBitmap();
        // OR-ing in full alpha means only the effect's RGB is compared.
        assertEquals(Color.BLUE, effect.getPixel(0, 0) | 0xFF000000);
        ((SeekBar) edit.findViewById(R.id.seeksize)).setProgress(40);
        // Seek progress 40 gives the effect layer alpha 0.4.
        assertEquals(0.4f, theme.getAlpha(), 0.001);

        edit.findViewById(R.id.ivEffect).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void savesTheFrameAsJpegAndPreviewsIt() throws Exception {
        EditActivity edit = editPhoto(Color.RED);
        edit.findViewById(R.id.ivdone).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        Intent preview = shadowOf(edit).getNextStartedActivity();
        String name = preview.getStringExtra("file");
        // The saved name is img, then fourteen digits, then .jpg, and the file sits in the folder
        // that GalleryTest.saved resolves.
        assertTrue(name, name.matches("img\\d{14}\\.jpg"));
        File saved = GalleryTest.saved(name);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture keeps the photo's red at its center.
        assertColor(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }
}
