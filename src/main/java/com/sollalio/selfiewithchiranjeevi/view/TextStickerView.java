/*
 * Builds itself from three icon controls and a bordered frame that holds the subclass's main view.
 * init runs in every constructor and calls the abstract getMainView, so a subclass has to return
 * its view before its own constructor body runs. Moves come from touches on the frame, scaling
 * from touches on the scale control, and both are measured against values taken at the down touch.
 */
package com.sollalio.selfiewithchiranjeevi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker made of a main view in a frame: one finger moves it, the bottom-right control scales and
 * rotates it, the top-left control removes it, the top-right control flips it.
 */
public abstract class TextStickerView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    private final int controlSize = (int) (32 * getResources().getDisplayMetrics().density);
    private FrameLayout frame;
    private ImageView iv_scale, iv_delete, iv_flip;
    private float lastX, lastY, centerX, centerY, lastDistance, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public TextStickerView(Context context) {
        super(context);
        init(context);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Starts eight controls wide and three high, for example 256 by 96 px at density 1.
        setLayoutParams(new ViewGroup.LayoutParams(controlSize * 8, controlSize * 3));
        iv_scale = control(context, android.R.drawable.ic_menu_rotate, Gravity.BOTTOM | Gravity.RIGHT);
        iv_delete = control(context, android.R.drawable.ic_delete, Gravity.TOP | Gravity.LEFT);
        iv_flip = control(context, android.R.drawable.ic_menu_always_landscape_portrait, Gravity.TOP | Gravity.RIGHT);

        frame = new FrameLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.WHITE);
        frame.setBackground(border);
        frame.addView(getMainView());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half-control margins put the frame's corners at the centers of the corner controls.
        lp.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        // Index 0 puts the frame beneath the controls, so they draw and take touches on top of it.
        addView(frame, 0, lp);

        frame.setOnTouchListener(this);
        iv_scale.setOnTouchListener(this);
        iv_delete.setOnClickListener(this);
        iv_flip.setOnClickListener(this);
    }

    private ImageView control(Context context, int icon, int gravity) {
        ImageView control = new ImageView(context);
        control.setImageResource(icon);
        addView(control, new LayoutParams(controlSize, controlSize, gravity));
        return control;
    }

    public abstract View getMainView();

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    public void setControlItemsHidden(boolean isHidden) {
        int visibility = isHidden ? INVISIBLE : VISIBLE;
        // Alpha 0 hides the border while the frame keeps its place and size.
        frame.getBackground().setAlpha(isHidden ? 0 : 255);
        iv_scale.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        // A flip control set to GONE, for example through getImageViewFlip, is left gone.
        if (iv_flip.getVisibility() != GONE) {
            iv_flip.setVisibility(visibility);
        }
    }

    protected void onScaling(boolean scaleUp) {
    }

    @Override
    public void onClick(View v) {
        if (v == iv_delete) {
            ((ViewGroup) getParent()).removeView(this);
        } else {
            // Negating scaleX mirrors only the main view; a second tap restores it.
            getMainView().setScaleX(-getMainView().getScaleX());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getRawX(), y = event.getRawY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlItemsHidden(false);
            lastX = x;
            lastY = y;
            int[] parent = new int[2];
            ((View) getParent()).getLocationOnScreen(parent);
            // Screen coordinates of the sticker's center, which match the raw touch coordinates
            // used by every move.
            centerX = parent[0] + getX() + getWidth() / 2f;
            centerY = parent[1] + getY() + getHeight() / 2f;
            startDistance = lastDistance = (float) Math.hypot(x - centerX, y - centerY);
            startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
            startRotation = getRotation();
            startWidth = getWidth();
            startHeight = getHeight();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (v == iv_scale) {
                float distance = (float) Math.hypot(x - centerX, y - centerY);
                ViewGroup.LayoutParams lp = getLayoutParams();
                // Size follows the ratio of current to starting distance from the center, but
                // never below two controls. Dragging from 100 to 150 px away turns 256 px wide
                // into 384.
                lp.width = Math.max(controlSize * 2, (int) (startWidth * distance / startDistance));
                lp.height = Math.max(controlSize * 2, (int) (startHeight * distance / startDistance));
                setLayoutParams(lp);
                setRotation(startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle);
                // Tells subclasses whether this move went farther from the center than the last
                // one; the default onScaling does nothing.
                onScaling(distance > lastDistance);
                lastDistance = distance;
            } else {
                // Raw screen deltas are used because frame-local coordinates shift as the sticker
                // itself moves.
                setX(getX() + x - lastX);
                setY(getY() + y - lastY);
                lastX = x;
                lastY = y;
            }
        }
        return true;
    }
}
