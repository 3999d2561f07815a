/*
 * Draws the text as usual and, while setInEdit(true) is in force, a white 2 px rectangle over its
 * bounds; setInEdit redraws at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A text on the sticker layer; in edit mode it draws a frame around itself.
 */
public class EditableTextView extends TextView {
    private final Paint framePaint = new Paint();
    private boolean isInEdit;

    public EditableTextView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEdit) {
            // The 2 px stroke is centred on its path, so insetting by 1 keeps it within the view's
            // bounds.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
