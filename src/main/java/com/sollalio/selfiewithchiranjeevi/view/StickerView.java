/*
 * Holds one bitmap and a matrix that maps bitmap pixels to view coordinates. place() sets the
 * starting matrix lazily once the view has a width, and both drawing and touch handling begin by
 * calling it. A gesture copies the matrix into startMatrix on the down touch, and each move
 * rebuilds the matrix from that copy. Down touches on the picture or the delete control call the
 * listener, so it has to be set before then.
 */
package com.sollalio.selfiewithchiranjeevi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture sticker: its bitmap is drawn through a matrix on a view that covers its parent.
 * One finger drags it, the bottom-right control scales and rotates it, the top-left control deletes it.
 * Touches off the picture and its controls go through to the views under it.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable deleteIcon, scaleIcon;
    private final int controlSize;
    /**
     * placed is cleared by setBitmap, so a new bitmap is centered again at the next draw or touch.
     */
    private boolean inEdit, placed;
    private OperationListener operationListener;
    private int mode = NONE;
    private float startX, startY, startDistance, startAngle;

    public StickerView(Context context) {
        super(context);
        deleteIcon = context.getResources().getDrawable(android.R.drawable.ic_delete);
        scaleIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_rotate);
        controlSize = (int) (32 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    // the corners of the picture as drawn: top-left, top-right, bottom-right, bottom-left
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    // a new picture starts in the middle, at most half as wide and high as the view
    private boolean place() {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        if (!placed) {
            // A 2000 by 1000 bitmap in a 1080 by 1920 view gets min(1, 0.27, 0.96) = 0.27, which
            // is 540 by 270 placed at (270, 825). Smaller bitmaps are never enlarged.
            float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!place()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The % 8 wraps the last edge from bottom-left back to top-left, so four lines
                // close the frame.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            drawControl(canvas, deleteIcon, c[0], c[1]);
            drawControl(canvas, scaleIcon, c[4], c[5]);
        }
    }

    private void drawControl(Canvas canvas, Drawable icon, float x, float y) {
        int half = controlSize / 2;
        icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        icon.draw(canvas);
    }

    private boolean onControl(float x, float y, float[] c, int corner) {
        // Square hit box of controlSize around the corner in view coordinates; it does not turn
        // with the picture.
        return Math.abs(x - c[corner]) <= controlSize / 2f && Math.abs(y - c[corner + 1]) <= controlSize / 2f;
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap pixels makes the hit test follow any scale or
        // rotation of the picture.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!place()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        // The midpoint of the top-left to bottom-right diagonal is the picture's center at any
        // rotation.
        float centerX = (c[0] + c[4]) / 2, centerY = (c[1] + c[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete control is checked before anything else, so a touch on it never
                // starts a drag or a scale.
                if (inEdit && onControl(x, y, c, 0)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && onControl(x, y, c, 4)) {
                    mode = SCALE;
                } else if (onPicture(x, y)) {
                    mode = DRAG;
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Declining the down touch lets it, and so the whole gesture, reach the views
                    // underneath.
                    return false;
                }
                operationListener.onTop(this);
                // Moves are applied to this copy rather than added step by step, so each move sets
                // the total change since the down touch.
                startMatrix.set(matrix);
                startX = x;
                startY = y;
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                return true;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (mode == DRAG) {
                    matrix.postTranslate(x - startX, y - startY);
                } else if (mode == SCALE) {
                    // Both factors are taken against the down touch's distance and angle from the
                    // center. Dragging the control from 100 to 200 px away doubles the picture,
                    // and turning it 45° around the center rotates it 45°. The center stays fixed
                    // because scaling and rotating happen about it.
                    float scale = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate(angle - startAngle, centerX, centerY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }
}
