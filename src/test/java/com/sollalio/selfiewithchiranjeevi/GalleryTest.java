/*
 * Follows a saved picture through the screens that show it: the preview opened after saving, and
 * the my-creation grid with its detail screen. Both paths end in shareThenDelete, so sharing and
 * deleting are checked the same way on PriviewActivity and ShareActivity. saved maps a file name
 * to the app's folder on external storage.
 */
package com.sollalio.selfiewithchiranjeevi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;
import com.sollalio.selfiewithchiranjeevi.activity.MainActivity;
import com.sollalio.selfiewithchiranjeevi.activity.MyCreationActivity;
import com.sollalio.selfiewithchiranjeevi.activity.PriviewActivity;
import com.sollalio.selfiewithchiranjeevi.activity.ShareActivity;
import com.sollalio.selfiewithchiranjeevi.utils.Utilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {

    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Selfie With Chiranjeevi/" + name);
    }

    /** Shares the picture through a chooser, then deletes it after the confirmation. */
    static void shareThenDelete(Activity activity, File picture) {
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; the path of its stream
        // Uri is the picture's absolute path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(picture.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        activity.findViewById(R.id.btnDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewSharesAndDeletesTheSavedPicture() throws Exception {
        EditActivity edit = editPhoto(Color.RED);
        edit.findViewById(R.id.ivdone).performClick();
        PriviewActivity preview = next(edit);
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_image)).getDrawable());
        // The preview gets the saved file's name in the "file" extra.
        shareThenDelete(preview, saved(preview.getIntent().getStringExtra("file")));
    }

    @Test
    public void myCreationListsTheSavedPicturesAndOpensOne() throws Exception {
        photo(saved("img1.jpg"), 40, 40, Color.RED);
        File second = photo(saved("img2.jpg"), 40, 40, Color.BLUE);
        // A non-image file in the folder is left out of the grid, so two pictures give a count of
        // 2.
        saved("notes.txt").createNewFile();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivCreation).performClick();
        MyCreationActivity creation = next(main);
        GridView grid = creation.findViewById(R.id.gridSavedGallary);
        assertEquals(2, grid.getCount());

        // The list's order comes from listFiles, which guarantees no order, so the position is
        // looked up rather than assumed.
        int position = Utilities.IMAGEALLARY.indexOf(second.getAbsolutePath());
        grid.performItemClick(null, position, position);
        ShareActivity share = next(creation);
        assertNotNull(((ImageView) share.findViewById(R.id.iv_image)).getDrawable());
        shareThenDelete(share, second);
        // Deleting from the detail screen also drops that path from IMAGEALLARY.
        assertEquals(1, Utilities.IMAGEALLARY.size());
    }
}
