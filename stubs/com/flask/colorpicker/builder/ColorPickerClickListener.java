// Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no package registry serves.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
