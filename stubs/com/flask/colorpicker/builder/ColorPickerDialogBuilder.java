// Stand-in for QuadFlask's colour picker dialog (com.flask.colorpicker), which no package registry serves:
// a dialog with a ColorPickerView and, with showColorEdit(true), a field that shows the colour and takes a typed one.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int density = 8;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;
    private String positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * The wheel type is ignored here, unlike the library, whose builder uses it to choose how the
     * colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText colorEdit = new EditText(context);
        colorEdit.setTextColor(colorEditTextColor);
        final ColorPickerView picker = new ColorPickerView(context, density, new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                colorEdit.setText(String.format("#%08X", color));
            }
        });
        colorEdit.setText(String.format("#%08X", picker.getSelectedColor()));
        layout.addView(picker);
        if (showColorEdit) {
            layout.addView(colorEdit);
        }
        builder.setView(layout);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = picker.getSelectedColor();
                try {
                    color = Color.parseColor(colorEdit.getText().toString());
                } catch (IllegalArgumentException e) {
                    // not a colour: keep the one picked
                }
                positiveListener.onClick(dialog, color, picker.getAllColors());
            }
        });
        return builder.create();
    }
}
