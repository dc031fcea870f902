/*
 * Draws one of three filled shapes over the whole view, chosen by the shape field. changeShape
 * moves shape to the next enum constant and calls invalidate, so the next onDraw paints the new
 * shape. The paint and path are fields and reused, so drawing allocates nothing.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bouncing shape of LoadingView: a square, a circle or a triangle, each in its own colour.
 * LoadingView calls changeShape() each time the shape lands, so every bounce shows the next one.
 */
public class ShapeLoadingView extends View {

    public enum ShapeType {
        SHAPE_RECT, SHAPE_CIRCLE, SHAPE_TRIANGLE
    }

    private static final int COLOR_RECT = 0xFFE84E40;
    private static final int COLOR_CIRCLE = 0xFF4FC3F7;
    private static final int COLOR_TRIANGLE = 0xFFFFB74D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shape = ShapeType.SHAPE_RECT;

    public ShapeLoadingView(Context context) {
        super(context);
    }

    public ShapeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves on to the next shape in the cycle rect, circle, triangle and redraws.
     */
    public void changeShape() {
        ShapeType[] types = ShapeType.values();
        // The modulo wraps the cycle: triangle, ordinal 2, gives (2 + 1) % 3 = 0, which is the
        // rect.
        shape = types[(shape.ordinal() + 1) % types.length];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before the view has a size.
        if (w == 0 || h == 0) {
            return;
        }
        // The switch map that the compiler would build for this enum switch is kept in
        // ShapeTypeSwitchMap2.
        switch (ShapeTypeSwitchMap2.$SwitchMap$com$oa$eastfirst$view$ShapeLoadingView$ShapeType[shape.ordinal()]) {
            case 1:
                paint.setColor(COLOR_RECT);
                canvas.drawRect(0, 0, w, h, paint);
                break;
            case 2:
                paint.setColor(COLOR_CIRCLE);
                // The radius is half the shorter side, so the circle fits a view that is not
                // square.
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
                break;
            case 3:
                paint.setColor(COLOR_TRIANGLE);
                // The path is reused, so it is cleared before each triangle is built. The
                // triangle's apex is at the top centre and its base is the bottom edge.
                path.reset();
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
                path.close();
                canvas.drawPath(path, paint);
                break;
            default:
                break;
        }
    }
}
