/*
 * Turns one scroll offset into the place, size and fade of every card. scrollOffset moves by the
 * drag deltas that RecyclerView passes to scrollVerticallyBy or scrollHorizontallyBy, clamped to
 * the range of the cards. fill then rebuilds all children from it, on every layout and every
 * scroll step. Card sizes come from the view's size and the fixed ratio, so they are zero until
 * the first onLayoutChildren; scrollToPosition and restored state wait in pendingPosition until
 * then. The snap and smooth-scroll helpers read the offset through getScrollOffset,
 * distanceToPosition and findSnapPosition.
 */
package com.oa.eastfirst.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the window cards out as a ladder: the current card in front, the cards before it stacked
 * behind it, each one step further back (moved up by the item offset, smaller, fainter), and the
 * next card sliding in from the bottom as the user scrolls. One item's length of scrolling moves
 * one card. LadderSnapHelper settles the scroll on a whole card; LadderSmoothScroller scrolls to
 * one.
 */
public class LadderLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Applies the look of a card for its place in the ladder. position is the card's opacity
     * (1 in front, towards 0 further back), scale its size factor, animate whether it fades.
     */
    public interface LadderPageTransformer {
        void applyTransform(View page, float position, float scale, boolean animate);
    }

    /**
     * Each step back shrinks a card by this share of its full size: one card back is drawn at
     * 0.94, two back at 0.88.
     */
    private static final float SCALE_STEP = 0.06f;

    /** 0 is horizontal, 1 is vertical; the window stack is vertical. */
    int orientation = 1;

    private final float itemHeightWidthRatio;
    private LadderPageTransformer transformer;
    private int visibleCount = 3;
    /**
     * Stays 0 until setItemOffset is called, and then every card behind is laid out at the front
     * card's start.
     */
    private int itemOffset;
    private int itemWidth;
    private int itemHeight;
    /**
     * Scroll position in pixels, from 0 to maxScroll(). Divided by itemLength() it gives the front
     * card's index, and the remainder is how far the next card has slid in.
     */
    private int scrollOffset;
    /**
     * Card to bring to the front at the next layout, used while item sizes are still unknown.
     * NO_POSITION means none.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    /**
     * @param itemHeightWidthRatio a card's height divided by its width
     */
    public LadderLayoutManager(float itemHeightWidthRatio) {
        this.itemHeightWidthRatio = itemHeightWidthRatio;
    }

    public LadderLayoutManager setElevationAnimator(LadderPageTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    /** How many cards, the front one included, are laid out at most. */
    public void setVisibleCount(int visibleCount) {
        // Values below 1 become 1, so the front card is always laid out.
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    /** How far each card behind is moved back from the one in front of it, in pixels. */
    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == 1;
    }

    private int itemLength() {
        return orientation == 0 ? itemWidth : itemHeight;
    }

    private int maxScroll() {
        // The last card is in front at the end. With 5 cards 600 px long this is 2400; a single
        // card gives 0, so nothing scrolls.
        return Math.max(0, (getItemCount() - 1) * itemLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Cards fill the cross axis inside the padding, and their length along the scroll axis
        // follows from the ratio.
        int space = orientation == 0
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        if (orientation == 0) {
            itemHeight = space;
            itemWidth = (int) (space / itemHeightWidthRatio);
        } else {
            itemWidth = space;
            // Example: 1080 px across with ratio 1.5 gives cards 1080 by 1620.
            itemHeight = (int) (space * itemHeightWidthRatio);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // Converted only now, because itemLength() is known only after the sizes above are
            // set.
            scrollOffset = pendingPosition * itemLength();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Pulls the offset back into range, for example after the item count has dropped below the
        // card that was in front.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child is scrapped and re-added on each pass, so no view keeps a place or transform
        // from an earlier pass.
        detachAndScrapAttachedViews(recycler);
        int length = itemLength();
        if (length <= 0 || getItemCount() == 0) {
            recycleScrap(recycler);
            return;
        }
        // Example with 600 px cards and scrollOffset 900: current 1.5 and front 1. With
        // visibleCount 3 this gives first 0 and last 2.
        float current = scrollOffset / (float) length;
        int front = (int) Math.floor(current);
        int first = Math.max(0, front - visibleCount + 1);
        int last = Math.min(getItemCount() - 1, front + 1);

        boolean vertical = orientation == 1;
        int end = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int start = vertical ? getPaddingTop() : getPaddingLeft();
        // The front card leaves room above it for the cards behind, as long as it still fits.
        int frontStart = Math.max(start,
                Math.min(start + (visibleCount - 1) * itemOffset, end - length));
        int across = vertical ? getPaddingLeft() : getPaddingTop();

        // Added back to front, so the front card is drawn over the ones behind it.
        for (int position = first; position <= last; position++) {
            float relative = position - current;
            // When the offset rests exactly on a card, the next card has relative 1.0 and is not
            // added at all.
            if (relative >= 1f) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            int along;
            float scale;
            float alpha;
            boolean behind = relative < 0f;
            if (behind) {
                // Cards move back along the axis by itemOffset per step. With relative -1.5,
                // itemOffset 40 and visibleCount 3, a card sits 60 px before frontStart, at scale
                // 0.91 and alpha 0.5.
                along = frontStart + (int) (relative * itemOffset);
                scale = Math.max(0f, 1f + relative * SCALE_STEP);
                alpha = Math.max(0f, 1f + relative / visibleCount);
            } else {
                // The next card comes in from the far edge.
                along = frontStart + (int) (relative * (end - frontStart));
                scale = 1f;
                alpha = 1f;
            }
            if (vertical) {
                layoutDecorated(view, across, along, across + itemWidth, along + itemHeight);
                // Pivot at the leading edge and centred across, so a shrunken card keeps its top
                // (or left) edge at along and stays centred.
                view.setPivotY(0f);
                view.setPivotX(itemWidth / 2f);
            } else {
                layoutDecorated(view, along, across, along + itemWidth, across + itemHeight);
                view.setPivotX(0f);
                view.setPivotY(itemHeight / 2f);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (transformer != null) {
                // The transformer receives alpha as its position argument. Only cards behind the
                // front get animate set to true.
                transformer.applyTransform(view, alpha, scale, behind);
            }
        }
        recycleScrap(recycler);
    }

    private void recycleScrap(RecyclerView.Recycler recycler) {
        // Copied first, because recycleView takes a scrapped view out of the recycler's own scrap
        // list while the loop walks it.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // The consumed value lets RecyclerView see the edge. At 2300 of 2400, a delta of 300 moves
        // only to 2400 and returns 100.
        int target = Math.max(0, Math.min(scrollOffset + delta, maxScroll()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == 0 ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == 1 ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (itemLength() > 0) {
            // Takes effect at once at the next layout, which also clamps it.
            scrollOffset = position * itemLength();
        } else {
            // Sizes are known only after the first layout.
            pendingPosition = position;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LadderSmoothScroller scroller = new LadderSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * How far the list must scroll to bring the card at position to the front.
     */
    int getScrollOffset(int position) {
        // A positive result means scrolling forward. With 600 px cards and offset 900, card 2
        // gives 300 and card 1 gives -300.
        return position * itemLength() - scrollOffset;
    }

    /**
     * The scroll that settles on the card at position; LadderSnapHelper scrolls by it.
     */
    int distanceToPosition(int position) {
        return getScrollOffset(position);
    }

    /**
     * The card to settle on. A card partly in front is kept when less than threshold of it has
     * been scrolled past in the direction of velocity, otherwise the next one in that direction
     * is taken.
     */
    int findSnapPosition(int velocity, float threshold) {
        int length = itemLength();
        if (getItemCount() == 0 || length <= 0) {
            return RecyclerView.NO_POSITION;
        }
        // With 600 px cards and offset 900, base is 1 and fraction 0.5. Velocity 0 counts as
        // forward, and forward with threshold 0.3 keeps card 1 unless fraction is above 0.7.
        int base = scrollOffset / length;
        float fraction = (scrollOffset - base * length) / (float) length;
        int position;
        if (velocity >= 0) {
            position = fraction > 1f - threshold ? base + 1 : base;
        } else {
            position = fraction < threshold ? base : base + 1;
        }
        // Keeps base + 1 in range when the offset already rests on the last card.
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        int length = itemLength();
        // Saves the nearest whole card: an offset of 1.5 cards saves 2. Before the first layout it
        // saves pendingPosition, which may be NO_POSITION and is then ignored on restore.
        return new SavedState(length > 0 ? Math.round(scrollOffset / (float) length) : pendingPosition);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // Overrides scrollOffset at the next onLayoutChildren.
            pendingPosition = ((SavedState) state).position;
            requestLayout();
        }
    }

    /** Keeps the front card's position across a restart. */
    static class SavedState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        final int position;

        SavedState(int position) {
            this.position = position;
        }

        SavedState(Parcel in) {
            // Reads the single int in the order writeToParcel writes it.
            position = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
        }
    }
}
