/*
 * Runs the photo editing screen: it shows a base photo in a frame and lets the user add image
 * stickers, text stickers and a see-through theme overlay. Saving writes the framed result as a
 * JPEG and then opens a preview screen. onCreate wires the views through findView, then after a
 * short delay records the frame size and calls open to load either a file path from the intent or
 * the bitmap held statically by MainActivity. Toolbar taps all go through onClick, and picks made
 * in other screens come back through onActivityResult. Several fields are static, so their values
 * outlive one instance and other classes can read them.
 */
package com.sollalio.selfiewithchiranjeevi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.adapter.TheameAdapter;
import com.sollalio.selfiewithchiranjeevi.dialog.AddTextDialog;
import com.sollalio.selfiewithchiranjeevi.onTouch.MultiTouchListener;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;
import com.sollalio.selfiewithchiranjeevi.view.StickerTextView;
import com.sollalio.selfiewithchiranjeevi.view.StickerView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Frame width and height, read in the delayed task in onCreate once the frame has been laid
     * out.
     */
    public static int frw, frh;
    /**
     * Static toggles shared by every instance. lock tracks whether the base photo is frozen
     * against touch. flagForEffect is true when the next tap on the effect button should open the
     * effect list and false when it should hide it.
     */
    public static Boolean lock = false, flagForEffect = true;
    /**
     * Request code for the camera capture started from the gallery dialog.
     */
    private static final int CAMERA_CAPTURE = 2;
    private static final int ACTIVITY_REQUEST_CODE_Celebrity = 0;
    private static final int ACTIVITY_REQUEST_CODE_STICKERS = 0;
    private ImageView  ivLock;
    private ImageView ivGallery;
    public static ImageView ivTheame;
    private LinearLayout linerm;
    private FrameLayout liner;
    private RelativeLayout relAdd;
    LinearLayout btmlay;
    private ImageView ivback, ivdone;
    private TextView my_header_text;
    private ImageView ivHero;
    private ImageView ivText;
    private ImageView ivEffect;
    private ImageView ivStickers;
    private LinearLayout linerMain;
    public int BitWidth, BitHeight;
    private LinearLayout relRecycler;
    private SeekBar seeksize;
    private RecyclerView recyclerList;
    private RelativeLayout liner1;
    /**
     * bitmap holds the latest camera capture after compression; mybitimg is the source that
     * bitmapResize scales.
     */
    public static Bitmap bitmap, mybitimg;
    private StickerView mCurrentView;
    private ImageView ivMain;
    private String[] strEffect;
    View line1, line2, line3, line4;
    /**
     * Last frame capture made by saveBitmap, kept in a static field so it remains after this
     * activity finishes.
     */
    public static Bitmap bm;
    private File myDir;
    private String fileName;
    /**
     * Image stickers in the stacking order tracked here; onTop moves an entry to the end and
     * onDeleteClick drops it.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Ids given to text stickers, so removeBorder can find each one in relAdd and hide its
     * controls.
     */
    private ArrayList<Integer> stickerviewId = new ArrayList<>();

    /**
     * Makes the status bar translucent and paints a strip of the accent color behind it. On KitKat
     * and later, the translucent flag lets content draw under the status bar, so a plain view as
     * tall as the bar is added to the decor view to color that area. Below KitKat nothing changes.
     */
    public static void setStatusBarColored(Activity context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = context.getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(context);
            View view = new View(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The height is set directly because the bar height is only known at run time; an
            // empty view left at WRAP_CONTENT would not take the bar's height.
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);
            view.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
    }
    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels. It
     * returns 0 when the platform does not define that dimension, so callers get no padding rather
     * than an error.
     */
    public static int getStatusBarHeight(Activity context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        setStatusBarColored(this);

        findView();


        // The frame has no size until its first layout pass, so its width and height are read half
        // a second later. open depends on those sizes, because camBitmapResize fits the photo into
        // the frame.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                frw = liner.getWidth();
                frh = liner.getHeight();

                open();


            }
        }, 500);
        // Handles touch gestures on the base photo. A disabled view does not pass touches to its
        // OnTouchListener, so the lock button stops these gestures by disabling ivMain.
        ivMain.setOnTouchListener(new MultiTouchListener());
        // Touching the background ends all editing: text stickers hide their controls and the
        // current image sticker leaves edit mode. Returning false leaves the event unconsumed, so
        // other handlers still receive it.
        linerMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removeBorder();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                return false;
            }
        });
    }

    /**
     * Dispatches each toolbar button by view id. Hero and stickers launch picker activities whose
     * results come back in onActivityResult. Text opens AddTextDialog wired to _addtext, effect
     * toggles the effect list, and done saves.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivLock) {
            // The icon shows the state after the tap. Unlocking re-enables ivMain so its touch
            // listener works again; locking disables it. Because lock is static, a new instance
            // starts with whatever state the last one left.
            if (lock) {
                ivLock.setImageResource(R.drawable.unlook);
                ivMain.setEnabled(true);
                lock = false;
            } else {
                ivLock.setImageResource(R.drawable.look);
                ivMain.setEnabled(false);
                lock = true;
            }

        } else if (v.getId() == R.id.ivback) {
            onBackPressed();
        } else if (v.getId() == R.id.ivGallery) {
            // Builds the source-choice dialog with no title and a transparent window, so only the
            // custom layout's own background shows.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_dialogbtns);


            final TextView tx1 = (TextView) dialog.findViewById(R.id.icons);
            final TextView tx2 = (TextView) dialog.findViewById(R.id.titlen);
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
            tx2.setTypeface(face);

            ImageView closy = (ImageView) dialog.findViewById(R.id.close);
            LinearLayout mlay = (LinearLayout) dialog.findViewById(R.id.mlay);
            ImageView take = (ImageView) dialog.findViewById(R.id.takeimg);
            ImageView choo = (ImageView) dialog.findViewById(R.id.chooimg);
            ImageView cancy = (ImageView) dialog.findViewById(R.id.cancelimg);

            // Sizes are scaled from a 1080 by 1920 reference screen: each pixel figure is
            // multiplied by the real width or height and divided by 1080 or 1920. On a
            // 720-pixel-wide screen the panel width is 720 * 842 / 1080 = 561 after integer
            // division.
            android.widget.RelativeLayout.LayoutParams poplay = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 842 / 1080, getResources().getDisplayMetrics().heightPixels * 719 / 1920);
            mlay.setLayoutParams(poplay);

            android.widget.RelativeLayout.LayoutParams iconParams = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 44 / 1080, getResources().getDisplayMetrics().heightPixels * 44 / 1920);
            tx1.setLayoutParams(iconParams);

            android.widget.RelativeLayout.LayoutParams closeParams = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 76 / 1080, getResources().getDisplayMetrics().heightPixels * 76 / 1920);
            closy.setLayoutParams(closeParams);

            android.widget.LinearLayout.LayoutParams buttonParams = new android.widget.LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 560 / 1080, getResources().getDisplayMetrics().heightPixels * 108 / 1920);
            buttonParams.gravity = Gravity.CENTER;
            take.setLayoutParams(buttonParams);
            choo.setLayoutParams(buttonParams);
            cancy.setLayoutParams(buttonParams);

            take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera app writes its photo to temp.jpg at the external storage root,
                    // through the uri from Utility.GetCameraUri. The write grant lets the camera
                    // app write to that uri. onActivityResult looks for the file by the same name
                    // when it sees CAMERA_CAPTURE.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg");
                    Uri photoFile = Utility.GetCameraUri(EditActivity.this, f);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, CAMERA_CAPTURE);
                    dialog.dismiss();
                }
            });
            choo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 22 marks a gallery pick in onActivityResult.
                    Intent i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 22);
                    dialog.dismiss();
                }
            });
            cancy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            closy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else if (v.getId() == R.id.ivHero) {
            Intent intent = new Intent(EditActivity.this, CelebrityActivity.class);
            startActivityForResult(intent, ACTIVITY_REQUEST_CODE_Celebrity);
        } else if (v.getId() == R.id.ivText) {
            new AddTextDialog(EditActivity.this ,"",_addtext).show();
        } else if (v.getId() == R.id.ivStickers) {
            Intent intent = new Intent(EditActivity.this, StickersActivity.class);
            startActivityForResult(intent, ACTIVITY_REQUEST_CODE_STICKERS);
        } else if (v.getId() == R.id.ivEffect) {
            // The first tap builds a fresh adapter from the asset names under effect and shows
            // them in a horizontal list; the next tap only hides the list. If listing the assets
            // fails, files stays an empty array and the list shows nothing.
            if (flagForEffect) {
                relRecycler.setVisibility(View.VISIBLE);
                flagForEffect = false;
                String[] files = new String[0];
                try {
                    files = getAssets().list("effect");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                List<String> it = Arrays.asList(files);
                strEffect = new String[it.size()];
                strEffect = it.toArray(strEffect);
                TheameAdapter adapter = new TheameAdapter(EditActivity.this, strEffect);
                recyclerList.setAdapter(adapter);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerList.setLayoutManager(mLayoutManager);
            } else {
                relRecycler.setVisibility(View.INVISIBLE);
                flagForEffect = true;
            }
        } else if (v.getId() == R.id.ivdone) {
            saveBitmap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a path that can be resolved there is nothing to load, so the result is dropped.
        if (requestCode == 22 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String filePath = Utility.GetImagePath(EditActivity.this, selectedImage);
            if (filePath == null) {
                return;
            }
            Log.e("File Path 3 ", ":: " + filePath);
            Utility.check = false;
            // check set to "0" makes open load the photo by path. The current screen finishes
            // after starting its replacement, so the new instance reads the path from its own
            // intent.
            Intent intent = new Intent(EditActivity.this, EditActivity.class);
            intent.putExtra("uri", filePath);
            intent.putExtra("check", "0");
            startActivityForResult(intent, 55);
            finish();

        } else if (requestCode == CAMERA_CAPTURE && resultCode == RESULT_OK) {

            File f = new File(Environment.getExternalStorageDirectory().toString());
            // Scans the storage root for the temp.jpg the camera was told to write, and replaces f
            // with that file when found.
            for (File temp : f.listFiles()) {
                if (temp.getName().equals("temp.jpg")) {
                    f = temp;
                    break;
                }
            }
            try {
                String path = f.getAbsolutePath();
                Log.e("File ", ":: " + path);
                // The capture is decoded through Compressor at quality 75 into the shared bitmap
                // field before temp.jpg is deleted. After that, only the decoded bitmap and the
                // copy saved below remain.
                bitmap = new Compressor(EditActivity.this).setQuality(75).compressToBitmap(f);
                String storage = Environment.getExternalStorageDirectory() + File.separator
                        + "Phoenix" + File.separator + "default";

                f.delete();
                // The copy is named by the current time in milliseconds and written as JPEG at
                // quality 85. Any write error is only logged, and the bitmap is still shown.
                File file = new File(storage, String.valueOf(System.currentTimeMillis()) + ".jpg");
                Log.e("File Path 2 ", ":: " + file.getAbsolutePath());
                try {
                    OutputStream outFile = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                    outFile.flush();
                    outFile.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utility.check = true;

            Log.e("TAG", "Bitmap:: " + bitmap);
            ivMain.setImageBitmap(bitmap);
        } else if (requestCode == ACTIVITY_REQUEST_CODE_STICKERS) {
            // Only result code 2 adds a sticker; any other result code leaves the canvas unchanged
            // and data is not read.
            if (resultCode == 2) {
                String strSticker = data.getStringExtra("stickerId");
                addSticker();
                Log.e("TAG2", "Stiker Id:: " + strSticker);
            }

        } else if (requestCode == ACTIVITY_REQUEST_CODE_Celebrity && resultCode == 2) {
            String strSticker = data.getStringExtra("stickerId");
            addSticker();
            Log.e("TAG2", "Stiker Id:: " + strSticker);
        }

        if (requestCode == 55 && resultCode == RESULT_OK && data != null) {
            open();
        }

    }

    /**
     * Binds every view, sizes controls against a 1080 by 1920 reference screen, and registers this
     * activity as their click listener. It also sets the header font and the theme transparency
     * bar. It must run before anything touches the view fields, which is why onCreate calls it
     * right after setContentView.
     */
    public void findView() {
        ivLock = (ImageView) findViewById(R.id.ivLock);
        findViewById(R.id.tvLock).setVisibility(View.VISIBLE);
        ivMain = (ImageView) findViewById(R.id.ivMain);
        ivGallery = (ImageView) findViewById(R.id.ivGallery);
        ivTheame = (ImageView) findViewById(R.id.ivTheame);
        liner = (FrameLayout) findViewById(R.id.liner);
        linerm = (LinearLayout) findViewById(R.id.linerm);
        linerMain = (LinearLayout) findViewById(R.id.linerMain);
        relAdd = (RelativeLayout) findViewById(R.id.relAdd);
        liner1 = (RelativeLayout) findViewById(R.id.liner1);
        btmlay = (LinearLayout) findViewById(R.id.botmlay);
        ivback = (ImageView) findViewById(R.id.ivback);
        ivdone = (ImageView) findViewById(R.id.ivdone);
        my_header_text = (TextView) findViewById(R.id.my_header_text);
        ivHero = (ImageView) findViewById(R.id.ivHero);
        ivText = (ImageView) findViewById(R.id.ivText);
        ivStickers = (ImageView) findViewById(R.id.ivStickers);
        relRecycler = (LinearLayout) findViewById(R.id.relRecycler);
        ivEffect = (ImageView) findViewById(R.id.ivEffect);
        seeksize = (SeekBar) findViewById(R.id.seeksize);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        RelativeLayout themelay = (RelativeLayout) findViewById(R.id.themelay);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        // Top padding equal to the status bar height keeps the header below the colored strip that
        // setStatusBarColored adds.
        linerm.setPadding(0,getStatusBarHeight(EditActivity.this),0,0);
        // Divider lines are 2 of 1080 width units by 166 of 1920 height units, which is exactly 2
        // by 166 pixels on a 1080 by 1920 screen.
        android.widget.LinearLayout.LayoutParams lineParams = new android.widget.LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 2 / 1080, getResources().getDisplayMetrics().heightPixels * 166 / 1920);
        lineParams.gravity = Gravity.CENTER_VERTICAL;
        line1.setLayoutParams(lineParams);
        line2.setLayoutParams(lineParams);
        line3.setLayoutParams(lineParams);
        line4.setLayoutParams(lineParams);




        android.widget.RelativeLayout.LayoutParams themeParams = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 138 / 1920);
        themeParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
        themelay.setLayoutParams(themeParams);


        ivLock.setOnClickListener(this);
        ivback.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivHero.setOnClickListener(this);
        ivText.setOnClickListener(this);
        ivStickers.setOnClickListener(this);
        ivEffect.setOnClickListener(this);
        ivdone.setOnClickListener(this);
        my_header_text.setText("EDIT IMAGE");
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        my_header_text.setTypeface(face);
        // Starting at 100 keeps the theme overlay fully opaque until the user moves the bar.
        seeksize.setProgress(100);
        seeksize.setOnSeekBarChangeListener(new seekbar());

        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 82 / 1080, getResources().getDisplayMetrics().heightPixels * 82 / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 30-pixel left margin is fixed, unlike the scaled sizes around it.
        params.setMargins(30, 0, 0, 0);
        android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 71 / 1080, getResources().getDisplayMetrics().heightPixels * 71 / 1920);

        android.widget.RelativeLayout.LayoutParams lockParams = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 80 / 1080, getResources().getDisplayMetrics().heightPixels * 80 / 1920);


        ivLock.setLayoutParams(lockParams);
        ivback.setLayoutParams(params);
        ivdone.setLayoutParams(params1);

        android.widget.RelativeLayout.LayoutParams allbtns = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 110 / 1080, getResources().getDisplayMetrics().heightPixels * 125 / 1920);
        allbtns.addRule(RelativeLayout.CENTER_IN_PARENT);

        ivGallery.setLayoutParams(allbtns);
        ivHero.setLayoutParams(allbtns);
        ivEffect.setLayoutParams(allbtns);
        ivText.setLayoutParams(allbtns);
        ivStickers.setLayoutParams(allbtns);

        android.widget.RelativeLayout.LayoutParams btma = new android.widget.RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 240 / 1920);
        btma.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btmlay.setLayoutParams(btma);



    }

    /**
     * Loads the base photo into ivMain. When the check extra is "0", the photo comes from the file
     * path in the uri extra, and Glide loads it only if that file exists. Otherwise it shows
     * MainActivity's static bitmap and sizes the frame and ivMain to that bitmap fitted inside the
     * frame. That path needs the frame already laid out, which the delay in onCreate provides.
     */
    public void open() {


        if (getIntent().getStringExtra("check").equals("0")) {
            String path = getIntent().getStringExtra("uri");
            File imgFile = new File(path);
            Log.e("File Path 1 ", ":: " + imgFile.getAbsolutePath());
            if (imgFile.exists()) {

                Glide.with(getApplicationContext()).load(imgFile.getAbsolutePath()).into(ivMain);
            }
        } else {

            BitWidth = MainActivity.bitmap.getWidth();
            BitHeight = MainActivity.bitmap.getHeight();
            // Only the size of the scaled copy is used; ivMain still receives the original bitmap,
            // and the layout params make it fit.
            Bitmap bit = camBitmapResize();
            liner.setLayoutParams(new RelativeLayout.LayoutParams(bit.getWidth(), bit.getHeight()));
            ivMain.setLayoutParams(new RelativeLayout.LayoutParams(bit.getWidth(), bit.getHeight()));

            // These FrameLayout params replace the RelativeLayout params set just above and center
            // the photo in the frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bit.getWidth(), bit.getHeight());
            params.gravity = Gravity.CENTER;
            ivMain.setLayoutParams(params);

            ivMain.setImageBitmap(MainActivity.bitmap);
        }
    }

    /**
     * Scales mainBitmap to fit inside an lw by lh box, keeping its aspect ratio. Wide or square
     * images first take the full width and tall images the full height; if the other side then
     * overflows, both sides shrink so that side fits. Example: a 2000 by 1000 image in a 1000 by
     * 400 box first becomes 1000 by 500; since 500 exceeds 400, it becomes 800 by 400. Integer
     * division rounds down, and both image sides must be non-zero.
     */
    public static Bitmap sjbitmapResize(Context cn, Bitmap mainBitmap, int lw, int lh) {

        int newwidth;
        int newheight;
        int layoutwidth = lw;
        int layoutheight = lh;

        int imagewidth = mainBitmap.getWidth();
        int imageheight = mainBitmap.getHeight();

        if (imagewidth >= imageheight) {
            newwidth = layoutwidth;
            newheight = (newwidth * imageheight) / imagewidth;

            if (newheight > layoutheight) {
                newwidth = (newwidth * layoutheight) / newheight;
                newheight = layoutheight;
            }
        } else {
            newheight = layoutheight;
            newwidth = (newheight * imagewidth) / imageheight;

            if (newwidth > layoutwidth) {
                newheight = (newheight * layoutwidth) / newwidth;
                newwidth = layoutwidth;
            }
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(mainBitmap, newwidth, newheight, true);
        return bitmap;
    }

    /**
     * Uses the same fit as sjbitmapResize, with the frame's current size as the box and BitWidth
     * and BitHeight as the image size, but it scales mybitimg. Those fields must be set and the
     * frame laid out before this is called.
     */
    public Bitmap bitmapResize() {

        int newwidth;
        int newheight;
        int layoutwidth = liner.getWidth();
        int layoutheight = liner.getHeight();

        int imagewidth = BitWidth;
        int imageheight = BitHeight;

        if (imagewidth >= imageheight) {
            newwidth = layoutwidth;
            newheight = (newwidth * imageheight) / imagewidth;

            if (newheight > layoutheight) {
                newwidth = (newwidth * layoutheight) / newheight;
                newheight = layoutheight;
            }
        } else {
            newheight = layoutheight;
            newwidth = (newheight * imagewidth) / imageheight;

            if (newwidth > layoutwidth) {
                newheight = (newheight * layoutwidth) / newwidth;
                newwidth = layoutwidth;
            }
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(mybitimg, newwidth, newheight, true);
        return scaledBitmap;
    }
    /**
     * Fits MainActivity's static bitmap into the frame, using BitWidth and BitHeight, which open
     * copies from that bitmap. Example: a 3000 by 4000 photo in a 1000 by 1200 frame is tall, so
     * it takes height 1200 and width 1200 * 3000 / 4000 = 900, which fits.
     */
    public Bitmap camBitmapResize() {

        int newwidth;
        int newheight;
        int layoutwidth = liner.getWidth();
        int layoutheight = liner.getHeight();

        int imagewidth = BitWidth;
        int imageheight = BitHeight;

        if (imagewidth >= imageheight) {
            newwidth = layoutwidth;
            newheight = (newwidth * imageheight) / imagewidth;

            if (newheight > layoutheight) {
                newwidth = (newwidth * layoutheight) / newheight;
                newheight = layoutheight;
            }
        } else {
            newheight = layoutheight;
            newwidth = (newheight * imagewidth) / imageheight;

            if (newwidth > layoutwidth) {
                newheight = (newheight * layoutwidth) / newwidth;
                newwidth = layoutwidth;
            }
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(MainActivity.bitmap, newwidth, newheight, true);
        return scaledBitmap;
    }


    /**
     * Links the transparency bar to the theme overlay. Progress is divided by 100, so 50 gives
     * alpha 0.5 and 100 gives full opacity.
     */
    class seekbar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            ivTheame.setAlpha(progress / 100f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Adds an image sticker drawn from whatever Utility.bitmap holds at call time. The sticker
     * covers relAdd, is tracked in mViews and becomes the current sticker, so only it shows edit
     * controls.
     */
    public void addSticker() {
        final StickerView sticker = new StickerView(EditActivity.this);
        sticker.setBitmap(Utility.bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                // Deleting drops the sticker from both the order list and the layout.
                mViews.remove(sticker);
                relAdd.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode to the touched sticker and clears it from the previous one.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews, the top of the order kept here; if it is
                // already last, nothing changes.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relAdd.addView(sticker, lp);
        mViews.add(sticker);
        setCurrentEdit(sticker);
    }

    /**
     * Keeps at most one image sticker in edit mode by taking the previous current sticker out of
     * edit mode first.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }
    /**
     * Callback that AddTextDialog uses to hand back finished text and to ask for a color. Each
     * call to setTextview adds one new text sticker to relAdd.
     */
    public Utility.AddText _addtext = new Utility.AddText() {
        @Override
        public void setTextview(String _text, int _color, String font, String texture) {
            StickerTextView tv = new StickerTextView(EditActivity.this);
            tv.setText(_text);
            relAdd.addView(tv);
            tv.setColor(_color);
            tv.setFont(font);
            // Negative random ids are made positive: a draw of -7 becomes -7 - (-14) = 7. The id
            // is stored so removeBorder can find the view later with findViewById.
            Random r = new Random();
            int text_id = r.nextInt();
            if (text_id < 0) {
                text_id = text_id - text_id * 2;
            }
            tv.setId(text_id);
            stickerviewId.add(text_id);
        }

        @Override
        public void selectcolor(final String _text, final String font) {
            Context context = EditActivity.this;
            ColorPickerDialogBuilder
                    .with(context)
                    .setTitle("Choose Color")

                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)

                    .setPositiveButton("Ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                            AddTextDialog addTextDialog = new AddTextDialog(EditActivity.this, _addtext, lastSelectedColor, _text, font);
                            addTextDialog.show();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddTextDialog addTextDialog = new AddTextDialog(EditActivity.this, _addtext, 0xff4488cc, _text, font);
                            addTextDialog.show();
                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(EditActivity.this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        }
    };

    /**
     * Hides the controls of every text sticker recorded in stickerviewId. An id that no longer
     * matches a view in relAdd gives null, which fails the instanceof check and is skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View view = relAdd.findViewById(stickerviewId.get(i));
            if (view instanceof StickerTextView) {
                ((StickerTextView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Ends all editing so no controls appear in the image, then captures the frame's drawing cache
     * and writes it as a JPEG at quality 90 into a named folder at the storage root. It then asks
     * the media scanner to index the folder, opens PriviewActivity with the file name and
     * finishes. The name is img plus the time down to the second, so a second save within the same
     * second replaces the earlier file.
     */
    public void saveBitmap() {
        removeBorder();
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            liner.setDrawingCacheEnabled(true);
            liner.buildDrawingCache();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String formattedDate = df.format(c.getTime());
            liner.setDrawingCacheEnabled(true);
            liner.buildDrawingCache();
            bm = liner.getDrawingCache();
            fileName = "img" + formattedDate + ".jpg";
            myDir = new File(Environment.getExternalStorageDirectory(), "Selfie With Chiranjeevi");
            myDir.mkdirs();
            File file = new File(myDir, fileName);
            if (file.exists()) file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);

                out.flush();
                out.close();
                Toast.makeText(EditActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(EditActivity.this, "Saved Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Before API 19, a media-mounted broadcast asks for a rescan of storage. From API 19 on,
        // MediaScannerConnection scans the output folder and only logs the result.
        if (Build.VERSION.SDK_INT < 19) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{myDir.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        }
        // Only the bare file name is passed to the preview, not the folder path.
        Intent i = new Intent(EditActivity.this, PriviewActivity.class);
        i.putExtra("file", fileName);
        startActivity(i);
        finish();
    }
}
