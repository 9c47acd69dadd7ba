/*
 * Adapts an array of font file names from the assets "fonts" folder to a list in which each row
 * shows the same sample text drawn in that row's font.
 */
package com.sollalio.selfiewithchiranjeevi.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalio.selfiewithchiranjeevi.R;

import java.util.ArrayList;

public class GalleryAdapterx extends BaseAdapter
{
    Bitmap src;
    Typeface custom_font;

    // Declare Variables
    private Context mContext;
    private String[] title;
    private String[] title2;
    private String[] title3;
    private String[] title4;


    private ArrayList<String> image;

    LayoutInflater inflater= null;

    public GalleryAdapterx(Context context,String[] mytitle){
        this.mContext=context;
        this.title = mytitle;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the font name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates the layout only when convertView
        // is null.
        View vi=convertView;
        if(convertView==null){
            vi = inflater.inflate(R.layout.notepad_list_text_image, null);
        }

        TextView t = (TextView) vi.findViewById(R.id.text);
        t.setText("YOUR TEXT GOES HERE");
        // If this row's font fails to load, custom_font keeps the typeface from the last row that
        // loaded, or null before any did, and the text is drawn with that.
        try {
            custom_font= Typeface.createFromAsset(mContext.getAssets(),"fonts/"+title[position]);
        }
        catch (Exception e){

        }

        t.setTypeface(custom_font);
        return vi;
    }
}
