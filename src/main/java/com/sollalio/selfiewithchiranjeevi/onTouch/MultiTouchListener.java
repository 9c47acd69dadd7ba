/*
 * Turns touch events on a view into changes of its translation, scale and rotation. With two
 * fingers, scale and rotation are set absolutely from the distance and angle recorded when the
 * second finger went down. A one-finger drag instead adds each move's raw screen delta to the
 * current translation.
 */
package com.sollalio.selfiewithchiranjeevi.onTouch;

import android.view.MotionEvent;
import android.view.View;

/** One finger drags the view, two fingers scale and rotate it. */
public class MultiTouchListener implements View.OnTouchListener {

    private boolean dragging;
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] start = fingers(view, event);
                startDistance = distance(start);
                startAngle = angle(start);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays starts a new drag at its next move
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] now = fingers(view, event);
                    // If the fingers start 100 px apart at scale 1 and are now 150 px apart, scale
                    // becomes 1.5. If the line between them turns from 0° to 30°, the rotation
                    // gains 30°.
                    float scale = startScale * distance(now) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(now) - startAngle);
                } else {
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    // After a two-finger gesture dragging is false, so the first single-finger
                    // move only records its position, and the view does not jump by how far the
                    // remaining finger moved.
                    dragging = true;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    // the first two fingers in the parent's coordinates, which the view's own scale and rotation don't change
    private static float[] fingers(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        // Angle of the line from the first finger to the second, in degrees between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
