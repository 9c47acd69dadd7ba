/*
 * The size last set through setTextSize is kept as the upper bound, and the text is refitted
 * whenever the text, the view size or the minimum changes. fitText tries sizes downward one pixel
 * at a time and applies the first that fits. It applies the size through super.setTextSize, so the
 * upper bound itself is never overwritten.
 */
package com.sollalio.selfiewithchiranjeevi.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/** A TextView whose text shrinks from its set size, down to a minimum size, until it fits the view. */
public class AutoResizeTextView extends TextView {

    private float maxTextSize, minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        fitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before layout gives the view a size nothing is fitted; onSizeChanged runs the fit again
        // once it has one.
        if (width <= 0 || height <= 0) {
            return;
        }
        String[] lines = getText().toString().split("\n");
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // From 40 px with a 12 px minimum, if 40 is too wide but 39 fits, 39 is used. If nothing
        // down to 13 fits, the loop stops at 12.
        for (; size > minTextSize; size--) {
            paint.setTextSize(size);
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, paint.measureText(line));
            }
            // Height counts one font spacing per newline-separated line.
            if (widest <= width && paint.getFontSpacing() * lines.length <= height) {
                break;
            }
        }
        // Math.max lifts a fractional minimum back up: with a minimum of 12.5 the loop stops at 12
        // and 12.5 is applied.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }
}
