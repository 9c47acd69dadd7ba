/*
 * Shows one saved image, named by the "file" intent extra, from the "Selfie With Chiranjeevi"
 * folder on external storage, and lets the user share or delete it. onCreate builds the full path
 * into myDir and decodes it for display; the share and delete handlers reuse that same path.
 * Deleting asks for confirmation, removes the file, updates the shared Utilities.IMAGEALLARY list,
 * sets RESULT_OK and finishes.
 */
package com.sollalio.selfiewithchiranjeevi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.utils.Utilities;

import java.io.File;

public class PriviewActivity extends AppCompatActivity implements View.OnClickListener {

    private Bitmap bit;
    /**
     * Starts as the bare file name from the intent. From onCreate on it holds the full path that
     * share and delete use.
     */
    private String myDir;
    private File f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priview);

        ImageView img = (ImageView) findViewById(R.id.iv_image);
        ImageView btnShare = (ImageView) findViewById(R.id.btnShare);
        ImageView btnDelete = (ImageView) findViewById(R.id.btnDelete);
        ImageView ivback = (ImageView) findViewById(R.id.ivback);
        ImageView ivdone = (ImageView) findViewById(R.id.ivdone);
        ImageView ivLock = (ImageView) findViewById(R.id.ivLock);
        TextView my_header_text = (TextView) findViewById(R.id.my_header_text);

        my_header_text.setText("SHARE");
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        my_header_text.setTypeface(face);
        ivdone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        btnShare.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivback.setOnClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(82 * getResources().getDisplayMetrics().widthPixels / 1080, 82 * getResources().getDisplayMetrics().heightPixels / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(30, 0, 0, 0);
        ivback.setLayoutParams(params);

        // Share and delete are scaled from 175 px on a 1080x1920 reference, so on 720x1280 each is
        // 175*720/1080 = 116 by 175*1280/1920 = 116. Both buttons share one params object.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(175 * getResources().getDisplayMetrics().widthPixels / 1080, 175 * getResources().getDisplayMetrics().heightPixels / 1920);
        btnDelete.setLayoutParams(buttonParams);
        btnShare.setLayoutParams(buttonParams);

        myDir = getIntent().getStringExtra("file");
        // Joins the external storage root, the app folder and the name; a name "a.jpg" gives
        // "<root>/Selfie With Chiranjeevi/a.jpg".
        myDir = Environment.getExternalStorageDirectory() + "/Selfie With Chiranjeevi/" + myDir;
        f = new File(myDir);
        // decodeFile returns null when the file is missing or cannot be decoded, and the ImageView
        // then shows no image.
        bit = BitmapFactory.decodeFile(f.getAbsolutePath());
        img.setImageBitmap(bit);
    }

    public void shareImage(String filePath) {
        File f = new File(filePath);
        Uri uri = Uri.parse("file://" + f.getAbsolutePath());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share image File"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivback) {
            onBackPressed();
        } else if (v.getId() == R.id.btnShare) {
            shareImage(myDir);
        } else if (v.getId() == R.id.btnDelete) {
            new MaterialDialog.Builder(this).title("Delete Image").content("Are you sure you want to delete this image.").positiveText("Ok").negativeText("Cancel").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    File file = new File(myDir);
                    // The existence check skips the delete for a file that is already gone; the
                    // list update and finish still run.
                    if (file.exists()) {
                        file.delete();
                    }
                    Utilities.IMAGEALLARY.remove(file);
                    Intent i = new Intent();
                    // RESULT_OK tells a caller waiting for a result that the image was deleted.
                    setResult(RESULT_OK, i);
                    finish();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                // Cancel needs no action.
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                }
            }).show();
        }
    }
}
