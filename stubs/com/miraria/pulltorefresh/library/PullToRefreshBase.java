// Stand-in for the pull-to-refresh library's com.miraria.pulltorefresh.library.PullToRefreshBase, which no
// registry serves (written from its callers): a vertical layout around a scrolling view. Pulled
// down at its top (or up at its end) past a threshold and let go, it shows a spinner and asks its
// listener to refresh; o() ends the refresh.
package com.miraria.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Listener for both pull directions (the library's obfuscated name). */
    public interface f<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The listener under its published name. */
    public interface OnRefreshListener2<V extends View> extends f<V> {
    }

    // The pulled distance counts half, so the list feels held back.
    private static final float FRICTION = 2f;
    private static final int INDICATOR_DIPS = 48;

    private static final int NONE = 0;
    private static final int FROM_START = 1;
    private static final int FROM_END = 2;

    private final T refreshableView;
    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int threshold;
    private f<T> listener;
    private int pullMode = NONE;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (INDICATOR_DIPS * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item at the very top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last item at the very bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Sets the refresh listener. */
    @SuppressWarnings("unchecked")
    public void a(f listener) {
        this.listener = listener;
    }

    /** Ends a refresh: hides the spinners. */
    public void o() {
        refreshing = false;
        pullMode = NONE;
        setIndicator(header, 0);
        setIndicator(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a refresh runs, touches pass through here, so the wrapped view still scrolls; by
        // default the library takes them itself and holds the view still until the refresh ends.
        if (refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Both pull directions are always on in this stub, whatever the layout sets; the
                // library pulls only from the start unless its mode is set otherwise.
                if (dy > touchSlop && isReadyForPullStart()) {
                    pullMode = FROM_START;
                } else if (dy < -touchSlop && isReadyForPullEnd()) {
                    pullMode = FROM_END;
                }
                break;
            default:
                break;
        }
        return pullMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || pullMode == NONE) {
            return false;
        }
        int pulled = (int) (Math.abs(event.getY() - downY) / FRICTION);
        ProgressBar indicator = pullMode == FROM_START ? header : footer;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setIndicator(indicator, Math.min(pulled, threshold * 2));
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= threshold) {
                    startRefresh(indicator);
                } else {
                    o();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                o();
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(ProgressBar indicator) {
        refreshing = true;
        setIndicator(indicator, threshold);
        if (listener == null) {
            return;
        }
        if (pullMode == FROM_START) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }

    private void setIndicator(View indicator, int height) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.height = height;
        indicator.setLayoutParams(params);
        indicator.setVisibility(height > 0 ? VISIBLE : GONE);
    }
}
