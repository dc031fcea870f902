/*
 * Popups are built in their constructor by asking the subclass for a content view. The popup is
 * then sized, made focusable and set to dismiss on an outside touch, with a transparent
 * background. delayedShowCenter posts a ShowCenterRunnable on the anchor view, which later shows
 * the popup centred in the anchor's window.
 */
package com.oa.eastfirst.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. The constructor builds the content through onCreateContentView, so
 * a subclass's views exist as soon as super(...) returns. The popup is focusable and a touch
 * outside its content dismisses it.
 */
public abstract class BasePopupWindow extends PopupWindow {
    public Context mContext;
    protected View anchorView;

    public BasePopupWindow(Context context, View anchorView, int width, int height) {
        super(context);
        this.mContext = context;
        this.anchorView = anchorView;
        // onCreateContentView runs inside super(...), before the subclass constructor's body.
        // Fields the subclass assigns there are still unset while the content is built.
        setContentView(onCreateContentView());
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and the back key to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    protected abstract View onCreateContentView();

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /** Colour around the content, seen where the popup is larger than its content. */
    public void setOutsideBackgroundColor(int color) {
        // Replaces the transparent background set at construction; a background stays set, so
        // outside touches still dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(color));
    }

    /** Shows the popup centred over the anchor's window after delayMillis. */
    public void delayedShowCenter(long delayMillis) {
        // The show waits for the anchor's message queue and the delay, so it runs on the UI thread
        // once the anchor's window can take a popup.
        anchorView.postDelayed(new ShowCenterRunnable(this), delayMillis);
    }
}
