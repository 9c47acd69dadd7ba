/*
 * Shows two grids of images read from the app's assets, one listed from the "sticker" folder and
 * one from "words", and hands the tapped image back to the calling screen. onCreate sets up a
 * colored status bar, the header, the tab toggles and the click listeners. It then calls getImage
 * and getWords, which fill strStickers and strWords and bind each grid to a StickersAdapter in
 * mode 0 or 1. A tap decodes the chosen asset into the shared static Utility.bitmap, puts its file
 * name in a result Intent with code 2, and finishes the activity.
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
import com.sollalio.selfiewithchiranjeevi.adapter.StickersAdapter;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class StickersActivity extends AppCompatActivity {

    private GridView grid,gridWords;
    private Context context = this;
    private AssetManager assetManager;
    /**
     * Filled by getImage and getWords at the end of onCreate; the click listeners index them by
     * grid position, so each must hold the same names in the same order as the array given to its
     * adapter.
     */
    private String[] strStickers,strWords;
    private TextView tvEmoji,tvWords;
    private final static String TAG = CelebrityActivity.class.getSimpleName();

    /**
     * From API 19 (KitKat) onward, makes the status bar translucent so content draws beneath it.
     * It then adds a strip the height of the bar to the decor view, painted colorAccent, so the
     * bar area shows that color. Below API 19 the window is left unchanged.
     */
    public static void setStatusBarColored(Activity context) {
        // Statut bar only available after of API 19 (kitkat)
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            Window w = context.getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // --- creation of the rectangle area
            // status bar height
            int statusBarHeight = getStatusBarHeight(context);

            // View
            View view = new View(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The WRAP_CONTENT placeholder height is overwritten with the status bar height in
            // pixels, so the strip covers exactly the bar.
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);

            view.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns it in pixels;
     * getIdentifier gives 0 when the name is not found, and then the result stays 0.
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
        setContentView(R.layout.activity_stickers);

        setStatusBarColored(this);

        assetManager = getAssets();

        grid = (GridView) findViewById(R.id.grid);
        gridWords = (GridView) findViewById(R.id.gridWords);
        ImageView ivback = (ImageView)findViewById(R.id.ivback);
        ImageView ivdone = (ImageView)findViewById(R.id.ivdone);
        ImageView ivLock = (ImageView)findViewById(R.id.ivLock);
        LinearLayout mla = (LinearLayout) findViewById(R.id.mla);
        TextView my_header_text = (TextView)findViewById(R.id.my_header_text);
        tvEmoji = (TextView)findViewById(R.id.tvEmoji);
        tvWords = (TextView)findViewById(R.id.tvWords);

        // Scales the back icon from 82 px on a 1080x1920 reference screen; on 720x1280,
        // 720*82/1080 = 54 and 1280*82/1920 = 54, since integer division truncates 54.67.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 82 / 1080, getResources().getDisplayMetrics().heightPixels * 82 / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(30,0,0,0);

        ivback.setLayoutParams(params);

        // The status bar is translucent, so the root layout is pushed down by the bar's height to
        // keep the header from drawing under it.
        mla.setPadding(0, getStatusBarHeight(StickersActivity.this), 0, 0);

        my_header_text.setText(R.string.stickers);

        Typeface face  = Typeface.createFromAsset(getAssets(),"fonts/ROCK.TTF");
        my_header_text.setTypeface(face);

        ivdone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String string = strStickers[position];
                Log.e(TAG, "String Stickers:: "+string );
                InputStream open = null;
                try {
                    // The path is the folder plus a name taken from the folder's own listing. If
                    // opening fails, the error is logged and open stays null.
                    open = assetManager.open("sticker/"+strStickers[position]);
                }catch (Exception e1){
                    e1.printStackTrace();
                    Log.e(TAG, "Print Stack Trace:: "+e1 );
                }
                // Only the name travels in the Intent; the decoded bitmap is handed over through
                // the static Utility.bitmap, which the receiver reads after result code 2 arrives.
                Utility.bitmap = BitmapFactory.decodeStream(open);
                Intent intent = new Intent();
                intent.putExtra("stickerId", string);
                setResult(2,intent);
                finish();
            }
        });

        // Same flow as the sticker grid but reads from "words/"; the result uses the same
        // "stickerId" key and code 2, so it carries no marker of which grid it came from.
        gridWords.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String string = strWords[position];
                Log.e(TAG, "String Stickers:: "+string );
                InputStream open = null;
                try {
                    open = assetManager.open("words/"+strWords[position]);
                }catch (Exception e1){
                    e1.printStackTrace();
                    Log.e(TAG, "Print Stack Trace:: "+e1 );
                }
                Utility.bitmap = BitmapFactory.decodeStream(open);
                Intent intent = new Intent();
                intent.putExtra("stickerId", string);
                setResult(2,intent);
                finish();
            }
        });

        // The two labels act as tabs: after either tap exactly one grid is visible and the other
        // is GONE.
        tvEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid.setVisibility(View.VISIBLE);
                gridWords.setVisibility(View.GONE);
            }
        });
        tvWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid.setVisibility(View.GONE);
                gridWords.setVisibility(View.VISIBLE);
            }
        });

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both grids are filled after the listeners are set. An IOException from listing "sticker"
        // skips getWords too, leaving strWords null and gridWords without an adapter.
        try {
            getImage(context);
            getWords(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the "sticker" asset folder and copies the names into strStickers in listing order. It
     * then binds grid to a StickersAdapter in mode 0, so the adapter reads from the same folder
     * the click listener opens.
     */
    private List<String> getImage(Context context) throws IOException {
        String[] frames = assetManager.list("sticker");
        List<String> theList = Arrays.asList(frames);
        strStickers = new String[theList.size()];
        strStickers = theList.toArray(strStickers);
        Log.e("TAG", "Frame Size:: "+strStickers.length);

        StickersAdapter adapter = new StickersAdapter(this, strStickers,0);
        grid.setAdapter(adapter);

        return theList;
    }
    /**
     * Mirrors getImage for the "words" folder, binding gridWords with mode 1 so the adapter reads
     * from "words/".
     */
    private List<String> getWords(Context context) throws IOException {
        String[] frames = assetManager.list("words");
        List<String> theList = Arrays.asList(frames);
        strWords = new String[theList.size()];
        strWords  = theList.toArray(strWords);
        Log.e("TAG", "Frame Size:: "+strWords.length);

        StickersAdapter adapter = new StickersAdapter(this, strWords,1);
        gridWords.setAdapter(adapter);

        return theList;
    }
}
