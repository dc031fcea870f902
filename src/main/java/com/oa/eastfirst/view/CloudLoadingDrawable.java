package com.oa.eastfirst.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A Drawable which shows an airplane flying through animated clouds.
 */
public class CloudLoadingDrawable extends Drawable implements Animatable,
        Drawable.Callback {

    /**
     * Indicates where an origin cloud is.
     */
    enum CloudPosition {
        FIRST, SECOND, THIRD, FOURTH;
    }

    /**
     * Eases cloudX at both ends of each one-second sweep.
     */
    private static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private PullToRefreshView refreshView;
    private Context context;

    private Bitmap cloudLeftBitmap;
    private Bitmap cloudCenterBitmap;
    private Bitmap cloudRightBitmap;
    private Bitmap airplaneBitmap;
    private int aribplaneHalfWidth;
    private int aribplaneHalfHeight;
    private int cardHalfWidth;
    private int cardHalfHeight;
    private int leftCloudHalfWidth;
    private int rightCloudHalfWidth;
    private int leftCloudHalfHeight;
    private int rightCloudHalfHeight;

    /**
     * 0 is collapsed, 1 fully pulled; above 1 the pull continues past the refresh height.
     */
    private float progress = 0.0f;
    private float baseY;
    /**
     * Starts at minus the refresh height and is added to by scroll(). It is applied to cloud y
     * only when progress is above 1.
     */
    private int scrollY;
    private int screenWidth;

    private boolean finishing;
    private boolean running = false;

    private Matrix drawMatrix, rightMatrix;
    private Paint paint;

    /**
     * Maps each speed line's y to its extra length. A repeated y overwrites an entry and does not
     * add a line.
     */
    private Map<Float, Float> lines;
    private Random random;
    private float lineLength;

    /**
     * Set by drawStreak from the direction of cloudX; draw() regenerates the lines when both are
     * true.
     */
    private boolean lineReset;
    private boolean movingRight;
    private float cloudX;
    private float prevCloudX;
    private Animation animation;

    public CloudLoadingDrawable(Context context, PullToRefreshView view) {
        this.context = context;
        refreshView = view;

        drawMatrix = new Matrix();
        rightMatrix = new Matrix();

        lines = new HashMap<Float, Float>();
        random = new Random();

        paint = new Paint();
        paint.setColor(context.getResources().getColor(android.R.color.white));
        paint.setStrokeWidth(3f);
        paint.setAlpha(50);

        // initSize reads the refresh height, so the view must already report it here.
        initSize();
        initBitmaps();
        initAnimation();
    }

    /**
     * Get how much we've traveled between the specified cloud position and its
     * destination.
     *
     * @param position the cloud position
     * @return the offset
     */
    private float getPositionOffset(CloudPosition position) {
        // Thresholds are SECOND 40, THIRD 60, FOURTH 20. So FIRST = cloudX, SECOND = 40 - cloudX,
        // THIRD = cloudX - 40, FOURTH = 80 - cloudX. At cloudX 10: 10, 30, -30, 70.
        float offset = 0.0f;

        switch (position) {
            case FIRST:
                offset = cloudX;
                break;

            case SECOND:
                offset = getPositionValue(CloudPosition.FOURTH)
                        - (cloudX - getPositionValue(CloudPosition.FOURTH));
                break;

            case THIRD:
                offset = cloudX - getPositionValue(CloudPosition.SECOND);
                break;

            case FOURTH:
                offset = getPositionValue(CloudPosition.THIRD)
                        - (cloudX - getPositionValue(CloudPosition.FOURTH));
                break;
        }

        return offset;
    }

    /**
     * Draws the left and right sky clouds.
     *
     * @param canvas the canvas on which to draw
     */
    private void drawSideClouds(Canvas canvas) {
        final Matrix matrix = drawMatrix;
        final Matrix rightMatrix = this.rightMatrix;
        matrix.reset();
        rightMatrix.reset();

        // Clamps to 0..1 so cloud size and height stop changing at full pull.
        final float min = Math.min(1.0f, Math.abs(progress));

        // At this point we have pulled the PullToRefresh all the way down, so
        // start scrolling with the content
        boolean beyondExpanded = progress > 1.0f;

        // This block is what increases the cloud size as the user pulls
        float scaleAmount = min - 0.5f;
        float scale = 1.05f;

        if (scaleAmount > 0) {
            // Grows linearly over the second half of the pull: min 0.5 gives 1.05, min 1 gives
            // 1.55.
            scale = (scaleAmount / 0.5f) * .5f + 1.05f;
        }

        // Once pulled far enough, place the clouds relative to the pulled
        // distance instead of the remaining height.
        float trF =
                (refreshView.getRefreshHeight() * (1f - min));
        // Once the remaining height drops below half the refresh height minus half the left cloud,
        // both clouds follow the pulled distance. Both sides use the left cloud's height. Example:
        // height 200, cloud 60: switch at min above 0.65, y = 140 at full pull.
        boolean tR =  trF < (refreshView.getRefreshHeight() / 2 - leftCloudHalfHeight);
        float yRight = tR? refreshView.getRefreshHeight() * min - cloudLeftBitmap.getHeight() : trF;
        float yLeft = tR? refreshView.getRefreshHeight() * min - cloudLeftBitmap.getHeight() : trF;
        yRight += beyondExpanded? scrollY : 0.0f;
        yLeft += beyondExpanded? scrollY : 0.0f;
        
        // The right cloud starts flush with the right screen edge.
        float xRight = screenWidth - cloudRightBitmap.getWidth();

        if (running) {
            // While animating, bob the left cloud vertically and shift the
            // right cloud horizontally.
            if (isInPosition(CloudPosition.FIRST)) {
                // In the FIRST band the left cloud drops by cloudX/4 and the right cloud moves
                // left by cloudX/2. At cloudX 13.3 that is about 3.3 and 6.7 px.
                yLeft += getPositionOffset(CloudPosition.FIRST) / 4;
                xRight -= getPositionOffset(CloudPosition.FIRST) / 2;
 
            } else if (isInPosition(CloudPosition.SECOND)) {
                yLeft += getPositionOffset(CloudPosition.SECOND) / 4;
                xRight -= getPositionOffset(CloudPosition.SECOND) / 2;
            } else if (isInPosition(CloudPosition.THIRD)) {
                yLeft -= getPositionOffset(CloudPosition.THIRD) / 4;
                xRight += getPositionOffset(CloudPosition.THIRD) / 2;
            } else if (isInPosition(CloudPosition.FOURTH)) {
                yLeft -= getPositionOffset(CloudPosition.FOURTH) / 2;
                xRight += getPositionOffset(CloudPosition.FOURTH) / 4;
            }
        }

        // Make the clouds scale in and out
        rightMatrix.postScale(scale, scale, rightCloudHalfWidth,
                rightCloudHalfHeight);
        rightMatrix.postTranslate(xRight, yRight);
        matrix.postScale(scale, scale, leftCloudHalfWidth, leftCloudHalfHeight);
        matrix.postTranslate(0, yLeft);

        canvas.drawBitmap(cloudLeftBitmap, matrix, null);
        canvas.drawBitmap(cloudRightBitmap, rightMatrix, null);
    }

    /**
     * Draws a speed line across the sky.
     *
     * @param canvas the canvas on which to draw
     * @param startY the y coordinate of the line
     * @param length extra distance added to the line's travel
     */
    private void drawStreak(Canvas canvas, float startY, float length) {
        int count = 13;
        // Example: width 1080, length 1500 gives a unit of about 198.5 px.
        float unitLength = ((screenWidth + length)) / count;
        float lineX = cloudX;

        // Compared with the cloudX of the previous frame. The flags are shared, so the last streak
        // drawn sets them.
        if (prevCloudX - cloudX > 0) {
            movingRight = true;
            lineX = count - cloudX;
        } else {
            lineReset = true;
            movingRight = false;
        }

        float startX = screenWidth - (unitLength * lineX) + length - lineLength;
        canvas.drawLine(startX, startY, startX + lineLength, startY, paint);
    }

    private void initSize() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Airplane's vertical centre at full pull.
        baseY = refreshView.getRefreshHeight() * .5f;
        scrollY = -refreshView.getRefreshHeight();
    }

    private void setCloudX(float position) {
        // interpolatedTime 0..1 maps cloudX to 0..about 13.3 (80/6).
        position = position / 6f;
        cloudX = 80 * position;

        invalidateSelf();
    }

    /**
     * Draws the sky cloud in the center of the animation.
     *
     * @param canvas the canvas on which to draw
     */
    private void drawCenterCloud(Canvas canvas) {
        final Matrix matrix = drawMatrix;
        matrix.reset();

        final float min = Math.min(1.0f, Math.abs(progress));
        float extraOffset = 0.0f;

        float finalY = min * refreshView.getRefreshHeight();

        // After the refreshView is fully expanded, make the cloud keep scrolling.
        boolean beyondExpanded = false;

        if (progress > 1.0f) {
            beyondExpanded = true;
            // Amount past full pull. Progress 1.4 gives 0.4, which widens the card by 0.1 and
            // heightens it by 0.2.
            extraOffset = Math.abs(1.0f - progress);
        }

        float rate = min - 0.5f;
        float x = (screenWidth / 2) - cardHalfWidth;
        float y = finalY - cardHalfHeight;
        float scale = 0.80f;
        boolean scrollFurther = false;
        float scrollOffset = 0.0f;

        if (rate > 0.0f) {
            rate /= 0.5f;
            // Scale runs 0.80 to about 1.30 over the second half of the pull.
            scale = (rate * 0.49999994f) + 0.80f;
        }

        // Past this point y stays at refreshHeight - 2*cardHalfHeight, pinning the unscaled bottom
        // edge to the refresh height.
        if (finalY > (refreshView.getRefreshHeight() - cardHalfHeight)) {
            scrollFurther = true;
            scrollOffset = finalY - (refreshView.getRefreshHeight() - cardHalfHeight);
        }

        if (scrollFurther) {
            y = finalY - (cardHalfHeight + scrollOffset);
        }

        // Once fully expanded, keep scrolling with the content.
        y += (beyondExpanded ? scrollY : 0f);

        float scaleX = scale;
        float scaleY = scale;

        // Beyond full expansion, stretch the cloud as the pull continues.
        if (beyondExpanded) {
            scaleX += (extraOffset / 4);
            scaleY += (extraOffset / 2);
        }

        // While animating, make the cloud pulse.
        if (running && !beyondExpanded) {
            if (isInPosition(CloudPosition.FIRST)) {
                float sizeOffset = scale - ((getPositionOffset(CloudPosition.FIRST) / 80.0f / 8f));
                scaleX = scaleY = sizeOffset;
            } else if (isInPosition(CloudPosition.SECOND)) {
                float sizeOffset = scale - ((getPositionOffset(CloudPosition.SECOND) / 80.0f / 8f));
                scaleX = scaleY = sizeOffset;
            } else if (isInPosition(CloudPosition.THIRD)) {
                float sizeOffset = scale + (getPositionOffset(CloudPosition.THIRD) / 80.0f / 6f);
                scaleX = scaleY = sizeOffset;
            } else if (isInPosition(CloudPosition.FOURTH)) {
                float sizeOffset = scale + (getPositionOffset(CloudPosition.FOURTH) / 80.0f / 6f);

                scaleX = scaleY = sizeOffset;
            }
        }

        // Make the cloud scale in and out
        matrix.postScale(scaleX, scaleY, cardHalfWidth,
                cardHalfHeight);
        matrix.postTranslate(x, y);

        canvas.drawBitmap(cloudCenterBitmap, matrix, null);
    }

    /**
     * Gets whether the cloud animation is in the specified position.
     *
     * @param position which {@link CloudPosition} to test
     * @return true if the cloud is in the specified position, false otherwise
     */
    private boolean isInPosition(CloudPosition position) {
        // Bands overlap, and callers test FIRST to FOURTH in order, so the first match wins.
        boolean inPosition = false;

        switch (position) {
            case FIRST:
                inPosition = (cloudX < getPositionValue(CloudPosition.FOURTH));
                break;

            case SECOND:
                inPosition = (cloudX < getPositionValue(CloudPosition.SECOND));
                break;

            case THIRD:
                int thirdPerim = getPositionValue(CloudPosition.THIRD);
                inPosition = (cloudX < thirdPerim);
                break;

            case FOURTH:
                inPosition = (cloudX > getPositionValue(CloudPosition.THIRD));
                break;
        }

        return inPosition;
    }

    /**
     * Threshold of the cloud offset for each position.
     *
     * @param position which {@link CloudPosition} we're using
     * @return the threshold value of the position
     */
    private int getPositionValue(CloudPosition position) {
        int value = 0;

        switch (position) {
            case FIRST:
                break;

            case SECOND:
                value = 40;
                break;

            case THIRD:
                // THIRD depends on FOURTH: 3 * 20 = 60.
                value = getPositionValue(CloudPosition.FOURTH) * 3;
                break;

            case FOURTH:
                value = 20;
                break;
        }

        return value;
    }

    /**
     * Loads the bitmaps and determines their dimensions.
     */
    private void initBitmaps() {
        cloudLeftBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.clouds_left);
        cloudRightBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.clouds_right);
        cloudCenterBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.clouds_center);
        airplaneBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.airplane);

        // Find the center of each bitmap so that we can draw the elements
        // relative to the centers.
        aribplaneHalfWidth = airplaneBitmap.getWidth() / 2;
        aribplaneHalfHeight = airplaneBitmap.getHeight() / 2;

        cardHalfWidth = cloudCenterBitmap.getWidth() / 2;
        cardHalfHeight = cloudCenterBitmap.getHeight() / 2;

        rightCloudHalfWidth = cloudRightBitmap.getWidth() / 2;
        rightCloudHalfHeight = cloudRightBitmap.getHeight() / 2;

        leftCloudHalfWidth = cloudLeftBitmap.getWidth() / 2;
        leftCloudHalfHeight = cloudLeftBitmap.getHeight() / 2;
    }

    private void drawAirplane(Canvas canvas) {
        final Matrix matrix = drawMatrix;
        matrix.reset();

        float drawProgress = progress;
        float offset = 0.0f;

        // When the refreshView is fully expanded, start throttling the rotation
        // by calculating an offset into the progress
        if (progress > 1.0f && !finishing) {
            // Past full pull the airplane stays at the progress-1 position and tilts by the
            // fraction times 10 degrees. Progress 1.35 gives 3.5°; the tilt drops back to 0 at
            // 2.0.
            offset = (progress % 1.0f) * 10;
            drawProgress = 1.0f;
        }

        // Progress 0 puts the airplane's centre at the left edge; progress 1 puts it at the screen
        // centre.
        float x = (screenWidth * drawProgress  / 2)
                - aribplaneHalfWidth;
        // Progress 0 gives a centre at the full refresh height, progress 1 at baseY.
        float y = baseY + (refreshView.getRefreshHeight() / 2 * (1f - drawProgress))-aribplaneHalfHeight;

        // While animating, wobble with the clouds.
        if (running) {
            if (isInPosition(CloudPosition.FIRST)) {
                y -= getPositionOffset(CloudPosition.FIRST);
            } else if (isInPosition(CloudPosition.SECOND)) {
                y -= getPositionOffset(CloudPosition.SECOND);
            } else if (isInPosition(CloudPosition.THIRD)) {
                y += getPositionOffset(CloudPosition.THIRD);
            } else if (isInPosition(CloudPosition.FOURTH)) {
                y += getPositionOffset(CloudPosition.FOURTH);
            }
        }

        // setTranslate replaces the matrix. preRotate then turns the bitmap about its own centre
        // before the translation.
        matrix.setTranslate(x, y);

        // Only rotate when the view is fully pulled down.
        if (drawProgress == 1.0f) {
            matrix.preRotate(offset, aribplaneHalfWidth, aribplaneHalfHeight);
        }

        canvas.drawBitmap(airplaneBitmap, matrix, null);
    }

    /**
     * Initialize the animation that moves the clouds back and forth.
     */
    private void initAnimation() {
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime,
                    Transformation t) {
                setCloudX(interpolatedTime);
            }
        };
        // Sweeps 0 to 1 then 1 to 0, each taking 1000 ms, until stop() clears it.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(interpolator);
        animation.setDuration(1000);
    }

    public float randomInt(int min, int max) {
        // Both bounds are inclusive: (50, 300) gives 50..300. max must not be below min, or
        // nextInt throws.
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Resets the progress.
     */
    public void reset() {
        setProgress(0.0f);
    }

    /**
     * Sets the current progress.
     *
     * @param progress the progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void scroll(int scrollY) {
        this.scrollY += scrollY;
        invalidateSelf();
    }

    /**
     * Sets whether the refresh is finishing.
     *
     * @param finishing whether the refresh is finishing
     */
    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();

        // Tablets get no background fill; otherwise cacheEnabled selects the colour.
        if (!BaseApplication.isTablet) {
            if (!BaseApplication.cacheEnabled ) {
                canvas.drawColor(context.getResources().getColor(R.color.sky_background));
            } else {
                canvas.drawColor(context.getResources().getColor(R.color.bg_titlebar_night));
            }
        }


        if (running) {
            // Keep ten speed lines, spaced apart vertically, while refreshing.
            while (lines.size() < 10) {
                float randomTop = (float) (refreshView.getRefreshHeight() / (Math.random() * 5.0));
                float length = randomInt(1000, 2000);

                if (lines.size() > 1) {
                    randomTop = 0f;
                    while (randomTop == 0f) {
                        float tmp = (float) (refreshView.getRefreshHeight() / (Math.random() * 5.0));
                        boolean add = true;

                        for (Map.Entry<Float, Float> line : lines.entrySet()) {
                            if (Math.abs(line.getKey() - tmp) <= (refreshView
                                    .getRefreshHeight() / 5)) {
                                add = false;
                                break;
                            }
                        }

                        if (add) {
                            randomTop = tmp;
                        }
                    }
                }

                lines.put(randomTop, length);
                drawStreak(canvas, randomTop, length);
            }

            if (lines.size() >= 10) {
                for (Map.Entry<Float, Float> line : lines.entrySet()) {
                    drawStreak(canvas, line.getKey(), line.getValue());
                }
            }

            // Lines regenerate with a new streak length after the clouds turn from increasing to
            // decreasing cloudX.
            if (movingRight && lineReset) {
                lines.clear();
                lineReset = false;
                lineLength = randomInt(50, 300);
            }

            // Stored after the streaks so the next frame can tell the direction.
            prevCloudX = cloudX;
        }

        // Clouds are drawn after the airplane, so they cover it.
        drawAirplane(canvas);
        drawSideClouds(canvas);
        drawCenterCloud(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Do nothing.
    }

    @Override
    public void start() {
        // Restarts the animation from time zero and clears the streaks so new lines are chosen.
        animation.reset();
        running = true;
        refreshView.startAnimation(animation);
        prevCloudX = 0;
        lines.clear();
        lineLength = randomInt(50, 300);
    }

    @Override
    public void stop() {
        // Stops cloudX updates. reset() then returns progress to 0.
        refreshView.clearAnimation();
        running = false;
        finishing = false;

        reset();
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

}
