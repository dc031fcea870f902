/*
 * The owner drives the view through setters and the package-private startRefreshing and
 * stopRefreshing, and every setter that changes the picture invalidates. onDraw paints the area
 * and builds one path holding all the waves. While refreshing, onDraw also advances phase and asks
 * for the next frame, so the refresh runs as a self-scheduling draw loop that stops when
 * refreshing turns false.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-down indicator under the top bar. Its owner sets its height while the user pulls; it
 * fills that height and raises a wave (a hill, or several side by side) from its bottom edge under
 * the finger, as high as the pull up to the wave height. While refreshing the waves run sideways.
 *
 * Two colour schemes are used by its owners: back colour with fill colour for the wave, or fill
 * colour for the area with a separate wave colour. Once a wave colour is set, the second applies.
 */
public class AnimationView extends View {

    /** Told when the indicator starts refreshing, so its layout can animate to the refresh state. */
    public interface AnimationCallback {
        void onStartRefresh();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    private int backColor;
    private int fillColor = 0xFF51AAE5;
    private int waveColor;
    private boolean hasWaveColor;
    private int waveWidth;
    private int waveHeight;
    private int waveCount = 1;
    private int speed = 1;
    /**
     * 0.5 puts the wave in the middle until the owner reports a finger position.
     */
    private float horizontalRatio = 0.5f;
    /**
     * Sideways shift in pixels, added to every refreshing frame; it is zero when not refreshing.
     */
    private float phase;
    private boolean refreshing;
    private AnimationCallback callback;

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Default of 30 by 30 dp, for example 60 by 60 px at density 2.
        setSize(30, 30);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        hasWaveColor = true;
        invalidate();
    }

    /** Width and height of one wave, in dp. */
    public void setSize(int width, int height) {
        // Truncates to whole pixels: 25 dp at density 1.5 gives 37 px.
        waveWidth = (int) (width * density);
        waveHeight = (int) (height * density);
        invalidate();
    }

    /** Same as setSize. */
    public void setWaveSize(int width, int height) {
        setSize(width, height);
    }

    public void setWaveCount(int count) {
        // A count below one is raised to one, so at least one wave is always drawn.
        waveCount = Math.max(1, count);
        invalidate();
    }

    /** How far the waves run sideways per frame while refreshing, in dp. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** Where the wave stands, as a fraction of the width (the finger's x over the screen width). */
    public void setHorizontalRatio(float ratio) {
        horizontalRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    /** Same as setHorizontalRatio. */
    public void setWaveOffset(float ratio) {
        setHorizontalRatio(ratio);
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    /** The slack the indicator may grow beyond the wave height: half a wave. */
    public int getExtraHeight() {
        // Integer division: a 61 px wave gives 30.
        return waveHeight / 2;
    }

    void setAnimationCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /** Starts running the waves and tells the callback. */
    void startRefreshing() {
        // A second call does nothing, so the callback hears of each refresh only once.
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (callback != null) {
            callback.onStartRefresh();
        }
        // Starts the draw loop; onDraw keeps posting frames while refreshing stays true.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    void stopRefreshing() {
        refreshing = false;
        // Resetting phase brings the wave back under the finger for the next pull.
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // There is nothing to draw before layout or while the header is closed at height 0.
        if (width == 0 || height == 0) {
            return;
        }
        // Setting a wave colour switches both colours: the area takes fillColor and the wave takes
        // waveColor.
        int areaColor = hasWaveColor ? fillColor : backColor;
        int shapeColor = hasWaveColor ? waveColor : fillColor;
        paint.setColor(areaColor);
        canvas.drawRect(0, 0, width, height, paint);

        // Capped by the view's height, so the wave rises with the pull until it reaches
        // waveHeight, then stays there.
        float hill = Math.min(height, waveHeight);
        if (hill <= 0 || waveWidth <= 0) {
            return;
        }
        float center = horizontalRatio * width + phase;
        // Several waves stand side by side, centred on the finger.
        float first = center - (waveCount - 1) * waveWidth / 2f;
        path.reset();
        for (int i = 0; i < waveCount; i++) {
            // Three waves 60 px wide around a centre of 500 peak at 440, 500 and 560.
            float peak = first + i * waveWidth;
            // Java's % keeps the sign, hence adding width and taking % again: with width 1000, -50
            // maps to 950 and 1030 maps to 30.
            if (refreshing) {
                // Running waves wrap round the width.
                peak = ((peak % width) + width) % width;
            }
            float half = waveWidth / 2f;
            // Each wave is a closed shape: from its left foot on the bottom edge, over the curve
            // to its right foot, and back along the bottom.
            path.moveTo(peak - half, height);
            // The control point lies twice as high as the wave's top, which a quadratic curve
            // reaches halfway.
            path.quadTo(peak, height - 2 * hill, peak + half, height);
            path.close();
        }
        paint.setColor(shapeColor);
        canvas.drawPath(path, paint);

        if (refreshing) {
            // At speed 1 and density 2, the waves move 2 px per frame.
            phase += speed * density;
            // Frames are requested only while refreshing, so stopRefreshing ends the loop.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
