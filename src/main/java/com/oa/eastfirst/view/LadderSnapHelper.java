/*
 * Snaps a RecyclerView laid out by LadderLayoutManager, and no other manager.
 * findTargetSnapPosition only stores the fling velocity along the scroll axis and returns
 * NO_POSITION, so RecyclerView flings on its own. findSnapView later picks the position with a
 * threshold chosen from that stored velocity. calculateDistanceToFinalSnap asks the manager how
 * far that view's position is.
 */
package com.oa.eastfirst.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class LadderSnapHelper extends SnapHelper {
    /**
     * Velocity of the last fling along the scroll axis; it is nonzero only between a fling and the
     * next findSnapView call.
     */
    private int targetPosition;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = null;
        if (layoutManager instanceof LadderLayoutManager) {
            out = new int[2];
            if (layoutManager.canScrollHorizontally()) {
                out[0] = ((LadderLayoutManager) layoutManager).distanceToPosition(layoutManager.getPosition(targetView));
                out[1] = 0;
            } else {
                out[0] = 0;
                out[1] = ((LadderLayoutManager) layoutManager).distanceToPosition(layoutManager.getPosition(targetView));
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View out = null;
        if (layoutManager instanceof LadderLayoutManager) {
            // After a fling the threshold is 0.8, otherwise 0.5; the reset just below means a
            // later settle with no fling uses 0.5.
            int finalSmoothTarger = ((LadderLayoutManager) layoutManager).findSnapPosition(targetPosition, targetPosition != 0 ? 0.8F : 0.5F);
            targetPosition = 0;
            if (finalSmoothTarger != RecyclerView.NO_POSITION) {
                out = layoutManager.findViewByPosition(finalSmoothTarger);
            }
        }
        return out;

    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            targetPosition = velocityX;
        } else {
            targetPosition = velocityY;
        }
        return RecyclerView.NO_POSITION;
    }
}
