/*
 * Shared helpers: GetImagePath turns a picked content Uri into a file path through the media DATA
 * column, and GetCameraUri wraps a file in a FileProvider content Uri. The font getters each pass
 * a fixed asset name to GetFont, which loads it from the fonts folder.
 */
package com.sollalio.selfiewithchiranjeevi.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class Utility {

    public static Bitmap bitmap;
    public static boolean check;

    public interface AddText {
        void setTextview(String text, int color, String font, String texture);

        void selectcolor(String text, String font);
    }

    /** The file path of a picked image, or null when the provider gives none. */
    public static String GetImagePath(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        String filePath = null;
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // A provider without a DATA column gives index -1, and an empty result fails
                // moveToFirst; both leave filePath null.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closed in finally so the cursor is released even when reading it throws.
                cursor.close();
            }
        }
        return filePath;
    }

    /** The content Uri that hands the camera a file to write, through the FileProvider of the manifest. */
    public static Uri GetCameraUri(Context context, File file) {
        // The authority is the package name plus ".provider"; for example, package a.b gives
        // a.b.provider. It must match a provider declared with a path that covers the file, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static Typeface GetFont(Context context, String font) {
        // Builds the asset path from the name, so "Bold" loads fonts/Bold.ttf. Each call reads the
        // asset again, and a missing asset makes createFromAsset throw.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf");
    }

    public static Typeface GetBold(Context context) {
        return GetFont(context, "Bold");
    }

    public static Typeface GetBoldItalic(Context context) {
        return GetFont(context, "Bold Italic");
    }

    public static Typeface GetItalic(Context context) {
        return GetFont(context, "Italic");
    }

    public static Typeface GetBLACKJAR(Context context) {
        return GetFont(context, "Black Jar");
    }

    public static Typeface GetBLKCHCRY(Context context) {
        return GetFont(context, "BLK CHCRY");
    }

    public static Typeface GetShindlerFont(Context context) {
        return GetFont(context, "ShindlerFont");
    }

    /**
     * The number in a GetFontN name is not the style number in its asset name; the string argument
     * alone picks the file.
     */
    public static Typeface GetFont3(Context context) {
        return GetFont(context, "Font Style1");
    }

    public static Typeface GetFont5(Context context) {
        return GetFont(context, "Font Style2");
    }

    public static Typeface GetFont8(Context context) {
        return GetFont(context, "Font Style4");
    }

    public static Typeface GetFont34(Context context) {
        return GetFont(context, "Font Style11");
    }

    public static Typeface GetFont35(Context context) {
        return GetFont(context, "Font Style12");
    }

    public static Typeface GetFont36(Context context) {
        return GetFont(context, "Font Style13");
    }

    public static Typeface GetFont37(Context context) {
        return GetFont(context, "Font Style14");
    }

    public static Typeface GetFont38(Context context) {
        return GetFont(context, "Font Style15");
    }

    public static Typeface GetFont39(Context context) {
        return GetFont(context, "Font Style16");
    }

    public static Typeface GetFont40(Context context) {
        return GetFont(context, "Font Style17");
    }

    public static Typeface GetFont41(Context context) {
        return GetFont(context, "Font Style18");
    }

    public static Typeface GetFont43(Context context) {
        return GetFont(context, "Font Style20");
    }

    public static Typeface GetFont44(Context context) {
        return GetFont(context, "Font Style21");
    }
}
