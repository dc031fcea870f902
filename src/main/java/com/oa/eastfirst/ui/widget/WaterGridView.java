/*
 * A GridView that draws a radial-gradient circle over its cells where the user touches. Every
 * event passes through handleTouch before normal dispatch. A press animates the radius up, moving
 * keeps a fixed radius at the finger, and lifting animates a final spread. The ObjectAnimators
 * drive setRadius, which rebuilds the gradient and redraws, and onDraw paints the circle over the
 * grid.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;

/**
 * GridView 点击带水波纹效果
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class WaterGridView extends GridView {

    private float radius, density, maxRadius = 50f, touchX, touchY, gradientAlpha;
    private Paint ripplePaint;
    private int gradientColor, startRadiusDp = 40;
    private Rect bounds;
    private Path clipPath = new Path();
    /**
     * Read by handleTouch: while it is set, a move leaves the radius alone and a lift cancels the
     * current animator.
     */
    boolean animating = false;
    private RadialGradient gradient;
    private ObjectAnimator rippleAnimator;
    private boolean rippleEnabled = true;

    public WaterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rounds to the nearest pixel: 40 dp at density 2.0 gives 80.5, truncated to 80.
     */
    private int dpToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }

    public void init() {

        density = getContext().getResources().getDisplayMetrics().density;
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setAlpha(100);
        // The rim color is black at alpha 0x50 and ratio 0 makes the centre fully transparent, so
        // the circle darkens toward its edge.
        setGradient(0x50000000, 0f);

    }

    /**
     * Named for the "radius" property that the animators set by reflection, so renaming it breaks
     * the ripple. A radius of 0 or less keeps the old shader.
     */
    public void setRadius(float f) {
        radius = f;
        if (radius > 0) {
            int color = withAlpha(gradientColor, gradientAlpha);
            gradient = new RadialGradient(touchX, touchY, radius, color, gradientColor, Shader.TileMode.MIRROR);
            ripplePaint.setShader(gradient);
        }
        // Redraw
        invalidate();
    }

    public void setGradient(int gradientColor, float gradientAlpha) {
        this.gradientColor = gradientColor;
        this.gradientAlpha = gradientAlpha;
    }

    public boolean handleTouch(MotionEvent event) {
        boolean superVal = super.onTouchEvent(event);
        // On a press the centre moves to the touch point and the radius grows from 0 to 40 dp over
        // 400 ms.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && rippleEnabled) {
            bounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
            touchX = event.getX();
            touchY = event.getY();
            rippleAnimator =
                    ObjectAnimator.ofFloat(this, "radius", 0, dpToPx(startRadiusDp)).setDuration(400);
            rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rippleAnimator.addListener(new RippleDownListener(this));
            rippleAnimator.start();
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && rippleEnabled) {
            touchX = event.getX();
            touchY = event.getY();
            // Outside an animation, the circle jumps to 50 dp at the new finger position.
            if (!animating) setRadius(dpToPx(50));
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled()) {
            touchX = event.getX();
            touchY = event.getY();
            // Distance from the view's top-left corner to the lift point: (30, 40) gives 50. This
            // branch runs whether or not rippleEnabled is set.
            float targetRadius = (float) Math.sqrt(touchX * touchX + touchY * touchY);
            if (animating || rippleAnimator.isRunning()) rippleAnimator.cancel();
            rippleAnimator =
                    ObjectAnimator.ofFloat(this, "radius", dpToPx(startRadiusDp), targetRadius)
                            .setDuration(120);
            rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rippleAnimator.addListener(new RippleUpListener(this));
            rippleAnimator.start();
            return true;
        }
        return superVal;
    }

    /**
     * Scales only the alpha: 0x50 (80) times 0.7 rounds to 56, and red, green and blue are
     * unchanged.
     */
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

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxRadius = (float) Math.sqrt((w * w) + (h * h));
    }
}
