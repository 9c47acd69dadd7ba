/*
 * Home screen that routes to the camera, the gallery picker or the saved-pictures screen, and
 * lists share, privacy-policy and app-link entries. Camera and gallery are started for a result,
 * and onActivityResult then opens EditActivity. A camera photo is passed through the static bitmap
 * with check "1", and a picked file is passed as a path in "uri" with check "0". tempFile must
 * name the same file when the camera starts and when its result is read.
 */
package com.sollalio.selfiewithchiranjeevi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.utils.Constant;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;

import java.io.File;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Any request code other than CAMERA_CAPTURE is treated as a gallery pick in onActivityResult.
     */
    private static final int CAMERA_CAPTURE = 1;
    private static final int PICK_IMAGE = 2;
    /**
     * Camera photo handed to the editor outside the intent, replaced on each successful capture.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EditActivity.setStatusBarColored(this);
        // Pads the root view down by the height EditActivity.getStatusBarHeight returns.
        findViewById(R.id.mla).setPadding(0, EditActivity.getStatusBarHeight(this), 0, 0);

        TextView my_header_text = (TextView) findViewById(R.id.my_header_text);
        my_header_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF"));

        findViewById(R.id.ivCamera).setOnClickListener(this);
        findViewById(R.id.ivGallery).setOnClickListener(this);
        findViewById(R.id.ivCreation).setOnClickListener(this);

        ListView listMore = (ListView) findViewById(R.id.listMore);
        listMore.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Constant.more));
        listMore.setOnItemClickListener(this);
    }

    private File tempFile() {
        return new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCamera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Utility.GetCameraUri(this, tempFile()));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_CAPTURE);
        } else if (v.getId() == R.id.ivGallery) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        } else {
            startActivity(new Intent(this, MyCreationActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_link));
            startActivity(Intent.createChooser(share, Constant.more[0]));
        } else {
            // Position 1 opens privacy_policy; position 2 and any later position open app_link.
            int link = position == 1 ? R.string.privacy_policy : R.string.app_link;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(link))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker starts no editor.
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent intent = new Intent(this, EditActivity.class);
        // The camera result carries no data, so the photo is read back from the file the camera
        // was told to write.
        if (requestCode == CAMERA_CAPTURE) {
            bitmap = BitmapFactory.decodeFile(tempFile().getAbsolutePath());
            intent.putExtra("check", "1");
        } else {
            String path = Utility.GetImagePath(this, data.getData());
            // No editor opens when the gallery row has no file path.
            if (path == null) {
                return;
            }
            intent.putExtra("uri", path);
            intent.putExtra("check", "0");
        }
        startActivity(intent);
    }
}
