// Stand-in for the pull-to-refresh library's com.miraria.pulltorefresh.library.PullToRefreshGridView, which no
// registry serves (written from its callers): a GridView (taking the layout's grid attributes)
// that can be pulled to refresh.
package com.miraria.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {
    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context, attrs);
        // The layout's id names this wrapper, not the grid inside it.
        grid.setId(View.NO_ID);
        return grid;
    }

    /** Sets the grid's adapter. */
    public void a(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        if (grid.getChildCount() == 0) {
            return true;
        }
        return grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        int count = grid.getCount();
        if (count == 0 || grid.getChildCount() == 0) {
            return true;
        }
        View last = grid.getChildAt(grid.getChildCount() - 1);
        return grid.getLastVisiblePosition() == count - 1
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
