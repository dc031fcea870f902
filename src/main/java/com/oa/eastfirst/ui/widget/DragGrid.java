/*
 * A drag runs in steps. The down event is recorded and handed to a new long-click listener, then
 * prepareDrag and createDragImage start the image. onTouchEvent moves the image and calls onMove,
 * which slides the cells in between. Up or cancel ends the drag in stopDrag, which shows the
 * hidden cell again and tells the adapter.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.oa.eastfirst.adapter.DragGridAdapter;

/**
 * A grid whose items (all but the first) can be reordered by long-pressing one and dragging it.
 * The dragged item follows the finger as an image drawn over the grid; the items between its
 * slot and the slot under the finger slide over by one, and when the last of them arrives
 * (DragGridAnimationListener) the adapter moves the item. Needs a DragGridAdapter.
 */
public class DragGrid extends GridView {

    private static final int MOVE_DURATION = 300;
    /**
     * The image is drawn 20% larger than the cell.
     */
    private static final float DRAG_SCALE = 1.2f;

    /** The toString() of the last move animation started; only its end commits the move. */
    String animationTag;
    /**
     * INVALID_POSITION means no drag is running, which sends touches back to the plain grid.
     */
    int dragPosition = AdapterView.INVALID_POSITION;
    int targetPosition = AdapterView.INVALID_POSITION;
    /** Where the current drag began, set by the first committed move. */
    int originalPosition = -1;
    int lastPosition = -1;
    int selectedPosition = AdapterView.INVALID_POSITION;
    int itemHeight;
    int itemWidth;
    int itemCount;
    int rowCount;
    int numColumns;
    int remainder;
    /** Touch point within the dragged item. */
    int offsetX;
    int offsetY;
    int downX;
    int downY;
    /** Difference between screen and grid coordinates of the touch. */
    int dragPointX;
    int dragPointY;
    boolean animating;
    ViewGroup dragItemView;

    private Bitmap dragBitmap;
    private int dragX;
    private int dragY;

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            // Read on every down event, so a change in column count takes effect at the next
            // gesture.
            numColumns = getNumColumns();
            // The long click needs the down event, so it is given a copy that outlives dispatch.
            setOnItemLongClickListener(new DragGridLongClickListener(this, MotionEvent.obtain(ev)));
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without both an image and a dragged position, the grid scrolls and handles clicks as
        // usual.
        if (dragBitmap == null || dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The image follows every move, even while cells are still sliding.
                dragX = x;
                dragY = y;
                invalidate();
                // While a slide is running, no new one starts, so only one reorder is in flight at
                // a time.
                if (!animating) {
                    onMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // Lets parent views intercept touches again once the drag is over.
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Every event of a drag is consumed, so the grid does not scroll under it.
        return true;
    }

    /**
     * Clears what an earlier drag may have left, before a new drag image is taken.
     */
    void prepareDrag() {
        // Also clears the start and last positions, so the next committed move records a fresh
        // start.
        dragBitmap = null;
        originalPosition = -1;
        lastPosition = -1;
    }

    /**
     * Starts drawing the dragged item's image at the given screen point and empties its cell.
     */
    void createDragImage(Bitmap bitmap, int rawX, int rawY) {
        dragBitmap = bitmap;
        // Converts screen to grid coordinates: raw x 500 with dragPointX 20 draws at 480.
        dragX = rawX - dragPointX;
        dragY = rawY - dragPointY;
        if (dragItemView != null) {
            // INVISIBLE rather than GONE, so the cell keeps its space and the grid does not
            // reflow.
            dragItemView.setVisibility(View.INVISIBLE);
        }
        invalidate();
    }

    private void stopDrag() {
        dragBitmap = null;
        if (dragItemView != null) {
            dragItemView.setVisibility(View.VISIBLE);
            dragItemView = null;
        }
        dragPosition = AdapterView.INVALID_POSITION;
        if (getAdapter() instanceof DragGridAdapter) {
            ((DragGridAdapter) getAdapter()).notifyDragEnd();
        }
        invalidate();
    }

    /**
     * Slides the items between the dragged item's slot and the slot under the finger over by one
     * towards the dragged slot.
     */
    private void onMove(int x, int y) {
        // Over a gap between cells this gives INVALID_POSITION, which is -1 and is also rejected
        // by the next check.
        int position = pointToPosition(x, y);
        // The first item stays in place, and nothing moves over the dragged slot itself.
        if (position <= 0 || position == dragPosition) {
            return;
        }
        targetPosition = position;
        // Dragging position 2 to 5 slides 3, 4 and 5 back by one slot each; dragging 5 to 2 slides
        // 4, 3 and 2 forward.
        int step = targetPosition > dragPosition ? 1 : -1;
        int first = getFirstVisiblePosition();
        for (int p = dragPosition + step; ; p += step) {
            // Child indexes count from the first visible cell, so positions are shifted by first;
            // a cell that is off screen gives null.
            View moving = getChildAt(p - first);
            View slot = getChildAt(p - step - first);
            if (moving != null && slot != null) {
                // The shift is the distance from this cell to the cell one step nearer the dragged
                // slot.
                Animation animation = new TranslateAnimation(0, slot.getLeft() - moving.getLeft(),
                        0, slot.getTop() - moving.getTop());
                animation.setDuration(MOVE_DURATION);
                // fillAfter keeps the cell where the slide ended instead of letting it jump back.
                animation.setFillAfter(true);
                if (p == targetPosition) {
                    // Only the target's animation is tagged, so only the last slide's end commits
                    // the reorder.
                    animationTag = animation.toString();
                }
                animation.setAnimationListener(new DragGridAnimationListener(this));
                moving.startAnimation(animation);
            } else if (p == targetPosition) {
                // Off-screen target: no animation will end, so the move is committed at once.
                ((DragGridAdapter) getAdapter()).reorder(dragPosition, targetPosition);
                // The drag continues from the new slot, so later moves count from there.
                dragPosition = targetPosition;
                selectedPosition = targetPosition;
            }
            // The loop ends only here; it relies on position differing from dragPosition, checked
            // above, so p reaches the target.
            if (p == targetPosition) {
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            // Drawn a little larger than the cell, centred on where the cell was grabbed.
            canvas.save();
            canvas.translate(dragX - offsetX, dragY - offsetY);
            // Scaled about the grabbed point, which stays under the finger while the image grows
            // 20% around it.
            canvas.scale(DRAG_SCALE, DRAG_SCALE, offsetX, offsetY);
            canvas.drawBitmap(dragBitmap, 0, 0, null);
            canvas.restore();
        }
    }
}
