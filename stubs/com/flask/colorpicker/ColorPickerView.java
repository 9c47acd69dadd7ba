// Stand-in for QuadFlask's colour picker view (com.flask.colorpicker), which no package registry serves:
// a row of `density` colours of evenly spread hues; a tap selects one. The wheel types are accepted and drawn alike.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final Integer[] colors;
    private int selectedColor;

    public ColorPickerView(Context context, int density, final OnColorSelectedListener listener) {
        super(context);
        colors = new Integer[density];
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            colors[i] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    listener.onColorSelected(color);
                }
            });
            addView(swatch, new LayoutParams(0, size, 1));
        }
        selectedColor = colors[0];
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
