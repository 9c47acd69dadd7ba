/*
 * Shows the images saved in the "Selfie With Chiranjeevi" folder on external storage as a grid and
 * opens ShareActivity for the one tapped. onResume clears the shared Utilities.IMAGEALLARY list,
 * refills it from that folder and sets a new GallaryAdapter on it. The grid is therefore rebuilt
 * each time the screen comes back, including after ShareActivity deletes an image. The tapped
 * position is kept in the static pos, which ShareActivity reads to index the same list.
 */
package com.sollalio.selfiewithchiranjeevi.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.adapter.GallaryAdapter;
import com.sollalio.selfiewithchiranjeevi.utils.Utilities;

import java.io.File;

public class MyCreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Index into Utilities.IMAGEALLARY of the last tapped item; ShareActivity depends on it being
     * set before it starts.
     */
    public static int pos;

    private GridView gridSavedGallary;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        gridSavedGallary = (GridView) findViewById(R.id.gridSavedGallary);

        ImageView ivback = (ImageView) findViewById(R.id.ivback);
        ImageView ivdone = (ImageView) findViewById(R.id.ivdone);
        ImageView ivLock = (ImageView) findViewById(R.id.ivLock);
        LinearLayout lay = (LinearLayout) findViewById(R.id.maila);
        ivdone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        lay.setBackgroundResource(R.drawable.top_bg2);

        TextView my_header_text = (TextView) findViewById(R.id.my_header_text);

        // Scales the back icon from 82 px on a 1080x1920 reference screen, giving for example
        // 54x54 on 720x1280.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(82 * getResources().getDisplayMetrics().widthPixels / 1080,
                82 * getResources().getDisplayMetrics().heightPixels / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(30, 0, 0, 0);
        ivback.setLayoutParams(params);

        ivback.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        my_header_text.setText("MY CREATION");
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        my_header_text.setTypeface(face);

        gridSavedGallary.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so the list starts empty before listAllImages is run on the folder.
        Utilities.IMAGEALLARY.clear();
        Utilities.listAllImages(new File(Environment.getExternalStorageDirectory(), "Selfie With Chiranjeevi"));
        GallaryAdapter gAdp = new GallaryAdapter(this, Utilities.IMAGEALLARY);
        gridSavedGallary.setAdapter(gAdp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent fullscreen = new Intent(this, ShareActivity.class);
        pos = position;
        // The position also goes into the intent extra, but ShareActivity reads the static pos
        // instead.
        fullscreen.putExtra("position", position);
        startActivity(fullscreen);
    }
}
