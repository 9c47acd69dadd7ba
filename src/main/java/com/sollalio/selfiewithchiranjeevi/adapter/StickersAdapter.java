/*
 * Backs the sticker and word grids, one cell per asset file name. The selectedId given at
 * construction picks the folder: 0 reads "sticker/" and any other value reads "words/". Each
 * getView call inflates a new grid_stickers cell, sizes it against a 1080x1920 reference screen,
 * and decodes the asset with BitmapFactory on the calling thread.
 */
package com.sollalio.selfiewithchiranjeevi.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalio.selfiewithchiranjeevi.R;

import java.io.IOException;
import java.io.InputStream;

public class StickersAdapter extends BaseAdapter {

    private String[] Imageid;
    private Context mContext;
    /**
     * StickersActivity passes 0 for its sticker grid and 1 for its word grid.
     */
    private int selectedId;

    public StickersAdapter(Context c, String[] thumbnails,int selectedId) {
        mContext = c;
        Imageid = thumbnails;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return Imageid.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final AssetManager assetManager = mContext.getAssets();
        // convertView is not reused, and no bitmap is cached, so the asset is decoded again each
        // time a cell is drawn.
        View grid = layoutInflater.inflate(R.layout.grid_stickers,null);

        ImageView imageView =grid.findViewById(R.id.grid_image);

        // 285 px at 1080x1920; a 1440x2560 screen gives 1440*285/1080 = 380 by 2560*285/1920 =
        // 380.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(grid.getResources().getDisplayMetrics().widthPixels * 285 / 1080, grid.getResources().getDisplayMetrics().heightPixels * 285 / 1920);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(lp);

            try {
                String strEmogi ;
                // The folder must match the one the names were listed from, or open throws and the
                // cell stays empty.
                if(selectedId==0){
                    strEmogi = "sticker/";
                }else {
                    strEmogi = "words/";
                }
                InputStream open = assetManager.open(strEmogi+Imageid[position]);
                Log.e("TAG", "Open Frame:: "+open);
                Log.e("TAG", "ImagePath Frame:: "+Imageid[position]);
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        return grid;
    }
}
