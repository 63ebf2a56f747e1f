/*
 * The square is recomputed from the view's current size on every draw, so it follows layout
 * changes; drawViewfinder only asks for a redraw.
 */
package cn.com.ixvodor.extapi.scancode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewfinder over the camera preview: the picture is dimmed outside a centred square, whose
 * corners are marked.
 */
public final class ErcodeScanView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ErcodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The side is three fifths of the shorter side: on a 1080 x 1920 view, side 648 and the
        // frame runs from 216, 636 to 864, 1284.
        int side = Math.min(width, height) * 3 / 5;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        // Four translucent black strips: full-width ones above and below the square and two beside
        // it spanning only its height, so no area is dimmed twice.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.GREEN);
        // Each corner is two bars, len long and thick wide; for side 648, len is 64 and thick 10,
        // and thick is never under 4.
        int len = side / 10;
        int thick = Math.max(4, side / 60);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);
    }

    /**
     * invalidate only schedules onDraw on the UI thread.
     */
    public void drawViewfinder() {
        invalidate();
    }
}
