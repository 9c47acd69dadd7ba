package com.sollalio.selfiewithchiranjeevi.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollalio.selfiewithchiranjeevi.R;

import java.io.IOException;
import java.io.InputStream;

public class CelebrityGridAdapter  extends BaseAdapter {

    private String[] Imageid;
    private Context mContext;

    public CelebrityGridAdapter(Context c, String[] thumbnails) {
        mContext = c;
        Imageid = thumbnails;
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
        // convertView is ignored, so every call inflates a new cell.
        View grid = layoutInflater.inflate(R.layout.grid_celebrity,null);

        ImageView imageView = grid.findViewById(R.id.grid_image);

        // 285 px on the reference screen; on a 720-wide display the width is 720*285/1080 = 190.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(grid.getResources().getDisplayMetrics().widthPixels * 285 / 1080, grid.getResources().getDisplayMetrics().heightPixels * 285 / 1920);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(lp);

            try {
                // The stream is opened only to check and log the asset. If it is missing, the
                // IOException skips the Glide call and the cell stays blank.
                InputStream open = assetManager.open("celebrity/"+Imageid[position]);
                Log.e("TAG", "Open Frame:: "+open);
                Log.e("TAG", "ImagePath Frame:: "+Imageid[position]);
                Glide.with(mContext).load("file:///android_asset/celebrity/"+Imageid[position]).into(imageView);
            } catch (IOException e) {
                e.printStackTrace();
            }

        return grid;
    }
}
