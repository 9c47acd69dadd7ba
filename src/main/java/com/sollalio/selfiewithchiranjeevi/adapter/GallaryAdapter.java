/*
 * Grid adapter that shows each file path in the list as a thumbnail: getView inflates a cell
 * layout, sizes its image view as a fraction of the screen, and has Glide load the file into it.
 */
package com.sollalio.selfiewithchiranjeevi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollalio.selfiewithchiranjeevi.R;

import java.io.File;
import java.util.ArrayList;

public class GallaryAdapter extends BaseAdapter {

    private ArrayList<String> images;
    private Context mContext;

    public GallaryAdapter(Context c, ArrayList<String> images) {
        mContext = c;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows whichever path sits at that index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid = LayoutInflater.from(mContext).inflate(R.layout.grid_celebrity, null);
        ImageView imageView = grid.findViewById(R.id.grid_image);

        // Cell size is scaled from a 1080 by 1920 reference screen, for example 720*285/1080 = 190
        // by 1280*285/1920 = 190 pixels on a 720 by 1280 display.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(grid.getResources().getDisplayMetrics().widthPixels * 285 / 1080, grid.getResources().getDisplayMetrics().heightPixels * 285 / 1920);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(lp);

        Glide.with(mContext).load(new File(images.get(position))).into(imageView);
        return grid;
    }
}
