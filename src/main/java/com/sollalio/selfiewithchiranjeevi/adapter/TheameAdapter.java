/*
 * Shows a row of circular thumbnails in a RecyclerView, one per file name. Each name is expected
 * under two asset folders: "thumba" holds the thumbnail and "effect" holds the full image. A tap
 * decodes the matching "effect" image and sets it directly on the static EditActivity.ivTheame, so
 * that view must already be assigned when the user taps.
 */
package com.sollalio.selfiewithchiranjeevi.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

public class TheameAdapter extends RecyclerView.Adapter<TheameAdapter.MyViewHolder> {

    private Context mContext;
    private final String[] Imageid;
    private AssetManager assetManager;

    /**
     * The size is fixed once per holder, at 125 px on a 1080x1920 reference; a 1440-wide screen
     * gives 1440*125/1080 = 166 after truncation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            LinearLayout.LayoutParams layoutParamsi = new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels * 125 / 1080, mContext.getResources().getDisplayMetrics().heightPixels * 125 / 1920);
            layoutParamsi.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParamsi);
        }
    }


    public TheameAdapter(Context mContext, String[] Imageid) {
        this.mContext = mContext;
        this.Imageid = Imageid;
        assetManager = mContext.getAssets();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_effect, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // Thumbnails are decoded synchronously on every bind; an IOException is logged and
            // leaves the previous bitmap in a recycled holder.
            InputStream open = assetManager.open("thumba/"+Imageid[position]);
            Log.e("TAG", "Open Frame:: "+open);
            Log.e("TAG", "ImagePath Frame:: "+Imageid[position]);
            Bitmap bitmap = BitmapFactory.decodeStream(open);
            holder.imageView.setImageBitmap(bitmap);
        }catch (IOException e1){
            e1.printStackTrace();
        }

        // Records the bound position on the view under the R.id.image key.
        holder.imageView.setTag(R.id.image,position);

        // The listener captures this bind's position; a recycled holder gets a new listener on
        // rebind, which replaces the old one.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputStream open = null;
                try {
                    // Uses the same file name as the thumbnail but from "effect/"; a failed open
                    // leaves open null.
                    open = assetManager.open("effect/"+Imageid[position]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "Open Frame:: "+open);
                Log.e("TAG", "ImagePath Frame:: "+Imageid[position]);
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                EditActivity.ivTheame.setImageBitmap(bitmap);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to Imageid.length - 1 and index both asset folders.
        return Imageid.length;
    }

}
