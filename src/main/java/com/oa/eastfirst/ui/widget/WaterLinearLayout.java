/*
 * A horizontal row that draws a radial-gradient circle centred on the pressed child. On a press,
 * handleTouch finds the child under the finger by summing child widths, centres the circle on it
 * and animates the radius from 35 dp up to two thirds of the child's width. On lift or cancel it
 * animates the radius back down. setRadius, driven by the animators, also fades the paint with
 * progress, and performChildClick clicks the remembered child.
 */
package com.oa.eastfirst.ui.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * LinearLayout 点击带水波纹效果
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class WaterLinearLayout extends LinearLayout {
    private float radius, density, maxRadius, maxDiagonal, touchX, touchY, gradientAlpha;
    private Paint ripplePaint;
    private int gradientColor;
    private Rect bounds;
    private Path clipPath = new Path();
    private RadialGradient gradient;
    ObjectAnimator rippleAnimator;
    boolean animating = false;
    private boolean pressed = false;
    private boolean enabled = true;
    /**
     * Index of the child chosen at the last press, reused on lift by performChildClick.
     */
    private int childIndex;

    public WaterLinearLayout(Context context) {
        super(context);
        init();
    }

    public WaterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dpToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Acts only on lift or cancel, and only when the remembered index still exists and that child
     * is visible.
     */
    final void performChildClick(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (getChildCount() > childIndex && getChildAt(childIndex).getVisibility() == View.VISIBLE)
                getChildAt(childIndex).performClick();
        }
    }

    /**
     * Assumes the children sit side by side from x = 0. Widths 100, 100, 100 and a touch at 150
     * give index 1. A touch exactly on a boundary, past the last child, or any non-press event
     * gives 0.
     */
    private int childIndexAt(MotionEvent ev) {
        int index = 0;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int w = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                boolean greaterThanLeft = ev.getX() > w;
                w += child.getWidth();
                boolean lessThanRight = ev.getX() < w;
                if (lessThanRight && greaterThanLeft) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    public void init() {
        density = getContext().getResources().getDisplayMetrics().density;
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setAlpha(100);
        // The centre color is 0.7 of alpha 0x50, rounding to 56, fading to the full 0x50 at the
        // rim.
        setGradient(0x50000000, 0.7f);
        setOnTouchListener(new ChildTouchListener(this));

    }

    /**
     * Paint alpha follows progress from 35 dp to maxRadius. At density 2.0, 35 dp is 70, so with
     * maxRadius 200 a radius of 135 gives 0.5 and alpha 50.
     */
    public void setRadius(float f) {
        radius = f;
        if (radius > 0) {
            int color = withAlpha(gradientColor, gradientAlpha);
            gradient = new RadialGradient(touchX, touchY, radius, color, gradientColor, Shader.TileMode.MIRROR);
            float alpha = (radius - (dpToPx(35))) / (maxRadius - (dpToPx(35)));
            ripplePaint.setAlpha((int) (100 * alpha));
            ripplePaint.setShader(gradient);
        }
        // Redraw
        invalidate();
    }

    public void setGradient(int color, float alpha) {
        gradientColor = color;
        gradientAlpha = alpha;
    }

    public void handleTouch(MotionEvent event) {
        // Each event first goes through LinearLayout's own touch handling.
        super.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && enabled) {
            bounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
            childIndex = childIndexAt(event);
            // With no children, getChildAt returns null and no ripple is started.
            View childAt = getChildAt(childIndex);
            if (childAt == null) return;
            // The circle sits at the child's horizontal centre and the layout's vertical centre; a
            // 300-pixel child gives maxRadius 200 by integer division.
            touchX = ViewCompat.getX(childAt) + childAt.getWidth() / 2;
            touchY = getHeight() / 2;
            maxRadius = (childAt.getWidth() * 2) / 3;
            rippleAnimator =
                    ObjectAnimator.ofFloat(this, "radius", dpToPx(35), maxRadius).setDuration(120);
            rippleAnimator.setInterpolator(new LinearInterpolator());
            rippleAnimator.addListener(new ChildPressListener(this, event));
            rippleAnimator.start();
            return;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && enabled) {

        } else if ((event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getActionMasked() == MotionEvent.ACTION_UP)
                && isEnabled()) {
            // Shrinks from the press maximum back to 35 dp over 120 ms; skipped while the
            // animating flag is set.
            rippleAnimator = ObjectAnimator.ofFloat(this, "radius", maxRadius, dpToPx(35));
            rippleAnimator.setDuration(120);
            rippleAnimator.setInterpolator(new LinearInterpolator());
            rippleAnimator.addListener(new WaterLayoutAnimatorListener(this));
            if (!animating) rippleAnimator.start();
            return;
        }

    }

    public int withAlpha(int color, float ratio) {
        int newColor = 0;

        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) canvas.drawCircle(touchX, touchY, radius, ripplePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxDiagonal = (float) Math.sqrt((w * w) + (h * h));
    }
}
