/*
 * ViewDragHelper rules for a DragTopLayout's content view. A touch on the header hands the drag to
 * the content view. The content's top is clamped to the layout's offsets. Each position change is
 * written back to the layout's currentOffset. A release settles the content at either the open
 * offset or the closed offset.
 */
package com.oa.eastfirst.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragTopCallback extends ViewDragHelper.Callback {
    final DragTopLayout layout;

    DragTopCallback(DragTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // When dragging is enabled, touching the header captures the content view directly;
        // returning false keeps the header itself from being captured.
        if (child == layout.headerView && layout.dragEnabled) {
            layout.dragHelper.captureChildView(layout.contentView, pointerId);
        } else if (child == layout.contentView) {
            return true;
        }
        return false;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // When top-anchored, only the lower bound applies, so the content may be dragged past
        // maxOffset.
        if (layout.topAnchored) {
            return Math.max(top, layout.getPaddingTop() + layout.minOffset);
        }
        int newTop = Math.max(top, layout.getPaddingTop() + layout.minOffset);
        return Math.min(layout.maxOffset, newTop);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        layout.currentOffset = top;
        layout.requestLayout();
        layout.updateOffset(layout.currentOffset);
        layout.dispatchOffset();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Any downward fling, or a release below maxOffset, opens fully; otherwise it closes. For
        // example, with padding 0, minOffset 0 and maxOffset 300, a still release at 120 settles
        // to 0.
        int target = yvel > 0 || layout.currentOffset > layout.maxOffset ? layout.maxOffset + layout.getPaddingTop() : layout.minOffset + layout.getPaddingTop();
        layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
        layout.postInvalidate();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return layout.dragRange;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
    }
}
