/*
 * Shows a grid of the images stored under the "celebrity" assets folder and returns the one the
 * user taps to the activity that started it. onCreate colours the status bar and sets up the
 * header. getImage then lists the asset names into strCelebrity and gives the same array to the
 * grid adapter, so a grid position indexes both. On a tap the chosen image is decoded into the
 * static Utility.bitmap, its file name goes back in the result intent under "stickerId" with
 * result code 2, and the activity finishes.
 */
package com.sollalio.selfiewithchiranjeevi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.adapter.CelebrityGridAdapter;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class CelebrityActivity extends AppCompatActivity {

    private static final String TAG = CelebrityActivity.class.getSimpleName();

    /**
     * Holds the activity itself; onCreate passes it to getImage.
     */
    private Context context = this;

    private GridView grid;
    private AssetManager assetManager;
    /**
     * Asset file names in grid order. The click handler indexes it by grid position, and it stays
     * null if listing the asset folder throws.
     */
    private String[] strCelebrity;

    /**
     * Makes the status bar translucent so the window draws under it. It then adds a view as tall
     * as the status bar, coloured colorAccent, to the top of the decor view so the bar area shows
     * that colour. Below KitKat nothing changes.
     */
    public static void setStatusBarColored(Activity context) {
        // Check for >= KitKat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = context.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(context);
            View view = new View(context);
            android.widget.FrameLayout.LayoutParams params =
                    new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            // The height is set after the params are attached because they were built with
            // WRAP_CONTENT. It is 0 when getStatusBarHeight finds no system dimension.
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) window.getDecorView()).addView(view);
            view.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name. getIdentifier returns 0 when
     * the dimension is absent, and then this method returns 0.
     */
    public static int getStatusBarHeight(Activity context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity);

        setStatusBarColored(this);

        assetManager = getAssets();

        grid = (GridView) findViewById(R.id.grid);

        ImageView ivback = (ImageView) findViewById(R.id.ivback);
        ImageView ivdone = (ImageView) findViewById(R.id.ivdone);
        ImageView ivLock = (ImageView) findViewById(R.id.ivLock);
        TextView my_header_text = (TextView) findViewById(R.id.my_header_text);
        LinearLayout mla = (LinearLayout) findViewById(R.id.mla);

        // Scales the back icon from 82 px on a 1080x1920 reference screen; on 720x1280 that is
        // 82*720/1080 = 54 by 82*1280/1920 = 54 after integer division. Multiplying before
        // dividing keeps the result from truncating to zero.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(82 * getResources().getDisplayMetrics().widthPixels / 1080,
                82 * getResources().getDisplayMetrics().heightPixels / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(30, 0, 0, 0);
        ivback.setLayoutParams(params);

        // With a translucent status bar the header would sit under it, so padding by the same
        // height pushes it down.
        mla.setPadding(0, getStatusBarHeight(this), 0, 0);

        my_header_text.setText("CHIRANJEEVI SUPERSTAR");
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        my_header_text.setTypeface(face);

        ivdone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String string = strCelebrity[position];
                Log.e(TAG, "String Stickers:: " + string);

                InputStream open = null;
                try {
                    open = assetManager.open("celebrity/" + strCelebrity[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Print Stack Trace:: " + e);
                }
                // The bitmap travels through this static field rather than the intent; the result
                // only carries the file name.
                Utility.bitmap = BitmapFactory.decodeStream(open);

                Intent intent = new Intent();
                intent.putExtra("stickerId", string);
                // Result code 2 together with the "stickerId" extra marks a celebrity pick for the
                // caller.
                setResult(2, intent);
                finish();
            }
        });

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If the asset folder cannot be listed, the grid gets no adapter and stays empty.
        try {
            getImage(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the "celebrity" asset folder and copies the names into strCelebrity. It then sets a
     * CelebrityGridAdapter on that same array, so adapter positions match the click handler's
     * indices. The returned list is backed by the listed array.
     */
    private List<String> getImage(Context context) throws IOException {
        String[] files = assetManager.list("celebrity");
        List<String> fileList = Arrays.asList(files);
        strCelebrity = new String[fileList.size()];
        strCelebrity = fileList.toArray(strCelebrity);
        Log.e("TAG", "Frame Size:: " + strCelebrity.length);
        CelebrityGridAdapter adapter = new CelebrityGridAdapter(this, strCelebrity);
        grid.setAdapter(adapter);
        return fileList;
    }
}
