/*
 * Checks the home screen's outgoing intents. A camera photo or a gallery pick must open
 * EditActivity with the right extras, and the my-creation button and the three more-list entries
 * must each start their intent.
 */
package com.sollalio.selfiewithchiranjeevi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListView;

import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;
import com.sollalio.selfiewithchiranjeevi.activity.MainActivity;
import com.sollalio.selfiewithchiranjeevi.activity.MyCreationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void cameraPhotoOpensTheEditorWithThePicture() throws Exception {
        failExposedFiles();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivCamera).performClick();
        takePhoto(main, Color.RED);

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Check "1" marks a camera photo; the bitmap is the 200-wide photo that takePhoto wrote.
        assertEquals("1", edit.getStringExtra("check"));
        assertEquals(200, MainActivity.bitmap.getWidth());
    }

    @Test
    public void galleryPhotoOpensTheEditorWithItsPath() throws Exception {
        File file = photo(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 40, 40, Color.BLUE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivGallery).performClick();
        pickPhoto(main, null);
        // A pick with no file path starts nothing new: the latest started intent is still the pick
        // itself.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.ivGallery).performClick();
        pickPhoto(main, file);

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Check "0" marks a gallery photo, whose absolute path rides in "uri".
        assertEquals("0", edit.getStringExtra("check"));
        assertEquals(file.getAbsolutePath(), edit.getStringExtra("uri"));
    }

    @Test
    public void myCreationAndMoreEntriesStartTheirIntents() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ListView more = main.findViewById(R.id.listMore);
        assertEquals(3, more.getCount());
        // Entry 0 shares the app link as plain text through a chooser.
        more.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.app_link), share.getStringExtra(Intent.EXTRA_TEXT));

        // Entry 1 opens the privacy policy address, and entry 2 views the app link.
        more.performItemClick(null, 1, 1);
        assertEquals(main.getString(R.string.privacy_policy), shadowOf(main).getNextStartedActivity().getDataString());
        more.performItemClick(null, 2, 2);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(main.getString(R.string.app_link), rate.getDataString());
    }
}
