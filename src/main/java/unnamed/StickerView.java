/*
 * mMatrix maps bitmap coordinates to view coordinates and holds all placement. place sets it once
 * the view has a size, and corners, centre and isOnBitmap derive the hit areas from it. On a down
 * the touch picks delete, top, the resize handle, a body drag, or declines; moves then
 * post-concatenate a translation, or a scale and rotation about the bitmap centre, onto the
 * matrix. setImageBitmap clears mPlaced so the next draw or touch recentres the new bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fills the sticker layer and draws one bitmap that can be dragged, scaled and rotated. In edit
 * mode it draws a frame with a delete control (top left), a top control (top right) and a
 * scale/rotate handle (bottom right). A touch outside the bitmap is not taken, so the stickers
 * below get it.
 */
public class StickerView extends View {
    /**
     * Chosen on ACTION_DOWN and read by each move until up or cancel.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    /**
     * False until place has run for the current bitmap.
     */
    private boolean mPlaced;
    private boolean isInEdit;
    private OperationListener operationListener;
    private final float controlRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_NONE;
    /**
     * Pointer position from the previous event, and for resizing the previous distance and angle
     * of the pointer from the bitmap centre.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        // 14 dp in pixels; at density 2 that is 28 px, and controls accept touches within 1.5
        // times that, 42 px.
        controlRadius = 14 * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        deletePaint.setColor(Color.RED);
        topPaint.setColor(Color.BLUE);
        resizePaint.setColor(Color.GREEN);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPlaced = false;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Centres the bitmap, scaled down to fit the view, the first time the view has a size. */
    private boolean place() {
        // Callers skip drawing and decline touches when there is no bitmap or no size yet.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (!mPlaced) {
            // Capped at 1, so the bitmap is only ever shrunk. Example: 800x600 in a 400x400 view
            // gives min(0.5, 0.667) = 0.5, drawn 400x300 and moved down 50 px.
            float scale = Math.min(1f, Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight()));
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
            mPlaced = true;
        }
        return true;
    }

    /** The corners of the bitmap on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Mapped through the matrix, so the corners follow rotation and scaling.
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!place()) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (isInEdit) {
            float[] c = corners();
            // i steps over point pairs; (i + 2) % 8 wraps from the bottom-left corner back to the
            // top left and closes the frame.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(c[0], c[1], controlRadius, deletePaint);
            canvas.drawCircle(c[2], c[3], controlRadius, topPaint);
            canvas.drawCircle(c[4], c[5], controlRadius, resizePaint);
        }
    }

    private boolean isOnBitmap(float x, float y) {
        // Mapping the touch back into bitmap space makes the test hold for a rotated or scaled
        // bitmap.
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= mBitmap.getWidth() && point[1] >= 0 && point[1] <= mBitmap.getHeight();
    }

    private static boolean isNear(float x, float y, float px, float py, float radius) {
        return Math.hypot(x - px, y - py) <= radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!place()) {
                    return false;
                }
                float[] c = corners();
                // Controls are checked in order delete, top, resize. Delete and top act at once on
                // the down and return without setting a mode, so the rest of that gesture moves
                // nothing.
                if (isInEdit && isNear(x, y, c[0], c[1], controlRadius * 1.5f)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && isNear(x, y, c[2], c[3], controlRadius * 1.5f)) {
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (isInEdit && isNear(x, y, c[4], c[5], controlRadius * 1.5f)) {
                    mode = MODE_RESIZE;
                } else if (isOnBitmap(x, y)) {
                    // A touch on the body outside edit mode reports onEdit and still starts a drag
                    // in the same gesture.
                    if (!isInEdit && operationListener != null) {
                        operationListener.onEdit(this);
                    }
                    mode = MODE_DRAG;
                } else {
                    // Returning false from the down declines the gesture, so this view gets no
                    // more of its events and the touch can reach the views below.
                    return false;
                }
                // Baselines for resizing; a drag ignores them and uses lastX and lastY.
                float[] centre = centre();
                lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                lastAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // post applies after the existing transform, in view coordinates, so the
                    // bitmap moves by exactly the finger's delta.
                    mMatrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    float[] mid = centre();
                    float distance = (float) Math.hypot(x - mid[0], y - mid[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - mid[1], x - mid[0]));
                    // Either distance being zero would divide by zero or collapse the scale, so
                    // scaling is skipped then. Example: the handle moving from 100 to 150 px from
                    // the centre scales by 1.5.
                    if (lastDistance > 0 && distance > 0) {
                        mMatrix.postScale(distance / lastDistance, distance / lastDistance, mid[0], mid[1]);
                    }
                    // atan2 wraps at ±180 degrees; going from 179 to -179 gives -358, which as a
                    // rotation equals +2, so the wrap causes no jump.
                    mMatrix.postRotate(angle - lastAngle, mid[0], mid[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
            default:
                break;
        }
        // Updated on every event including the down, so the first move's delta starts at the touch
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private float[] centre() {
        // Mapped through the matrix, so scaling and rotating about this point keep the bitmap's
        // middle fixed on screen.
        float[] point = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        mMatrix.mapPoints(point);
        return point;
    }
}
