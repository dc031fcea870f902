/*
 * Starts a smooth slide of the content view to targetOffset, keeping it at the left padding, and
 * calls postInvalidate so the layout redraws from any thread.
 */
package com.oa.eastfirst.view;

class SlideRunnable implements Runnable {
    final DragTopLayout layout;
    final int targetOffset;

    SlideRunnable(DragTopLayout layout, int targetOffset) {
        this.layout = layout;
        this.targetOffset = targetOffset;
    }

    @Override
    public void run() {
        layout.dragHelper.smoothSlideViewTo(layout.contentView, layout.getPaddingLeft(), targetOffset);
        layout.postInvalidate();
    }
}
