/*
 * A button that paints a growing translucent circle from the lift point on touch-up and runs the
 * superclass click only once the circle covers the whole button. onTouchEvent records the centre
 * and the farthest-corner radius. Each dispatchDraw then draws one circle, enlarges it and
 * schedules the next frame 15 ms later, until the circle is big enough.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.miraria.control.FontedButton;

/**
 * FontedButton的子类，自定义水波纹的点击样式。
 *
 */

/**
 * 定义点击button时 ，出现波纹效果
 */
public class WaterButton extends FontedButton {

    /**
     * 当前波纹的半径
     */
    private float rippleRadius = 1;
    /**
     * 波纹的最大半径
     */
    private float maxRadius;
    /**
     * 波纹中心点的x坐标
     */
    private float touchX;
    /**
     * 波纹中心点的y坐标
     */
    private float touchY;
    /**
     * 波纹扩散的速度系数
     */
    private int rippleStep = 1;
    /* 波纹画笔 */
    private Paint ripplePaint = new Paint();
    /* 操作该View的View状态回调接口 */
    private ViewStateCallback touchOwner;

    public WaterButton(Context context) {
        this(context, null);
    }

    public WaterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterButton(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        ripplePaint.setColor(0x20000000);
        ripplePaint.setAntiAlias(true);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Tests the radius from before the last growth against the target. With a target of 89.4
        // the drawn radii run 1, 2, 6, 15, 31, 56, 92; the next frame stops, resets the step and
        // clicks.
        if (rippleRadius - (rippleStep - 1) * (rippleStep - 1) > maxRadius) {
            if (rippleStep != 1) {
                rippleStep = 1;
                invalidate();
                super.performClick();
                if (touchOwner != null) touchOwner.reset();
            }
            return;
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawCircle(touchX, touchY, rippleRadius, ripplePaint);
        canvas.restore();
        rippleRadius += rippleStep * rippleStep;
        rippleStep += 1;
        postInvalidateDelayed(15);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The else pairs with the inner if. With an owner whose count is 0, the id is passed to
        // isSelectable; otherwise a count unlike this id rejects the touch.
        if (touchOwner != null) if (touchOwner.getItemCount() == 0)
            touchOwner.isSelectable(getId());
        else if (touchOwner.getItemCount() != getId()) return false;

        // A new ripple starts only when no ripple is running.
        if (event.getAction() == MotionEvent.ACTION_UP && rippleStep == 1) {
            touchX = event.getX();
            touchY = event.getY();
            rippleRadius = 1;
            float f1 = Math.max(touchX, getWidth() - touchX);
            float f2 = Math.max(touchY, getHeight() - touchY);
            // Distance to the farthest corner: a lift at (20, 10) on a 100 by 50 button gives
            // sides 80 and 40, so 89.4.
            maxRadius = (float) Math.sqrt(f1 * f1 + f2 * f2);
            if (touchOwner != null) touchOwner.reset();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL && touchOwner != null)
            touchOwner.reset();
        return super.onTouchEvent(event);

    }

    /**
     * A framework click only triggers the redraw that starts the ripple; the real click comes from
     * dispatchDraw when the ripple ends.
     */
    public boolean performClick() {
        invalidate();
        return false;
    }

}
