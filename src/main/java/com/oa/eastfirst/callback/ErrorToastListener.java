/*
 * Base class for the result of one account request, holding the context for messages and an
 * optional waiting dialog. Every outcome closes the dialog through onStart2: data through onData,
 * and the network error through onErrorCode, which also shows the network toast. Both return
 * whether the base class handled the outcome. A subclass is expected to call up first and act only
 * on false.
 */
package com.oa.eastfirst.callback;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.CustomToast;

/**
 * Result of one account request (SMS code, verify, password, binding). The server answers either
 * with data (onData) or with an error number (onErrorCode). Subclasses handle their own numbers
 * and call up first, so the ones every request shares are handled here: a request that got no
 * answer closes the waiting dialog and shows the network message.
 */
public abstract class ErrorToastListener {
    /** The request got no usable answer: no connection, bad status or an unreadable body. */
    public static final int ERROR_NETWORK = -1;

    protected final Context context;
    private final Dialog dialog;

    public ErrorToastListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * True when the error was handled here; false leaves the message to the subclass.
     */
    public boolean onErrorCode(int code) {
        // Only ERROR_NETWORK is handled here. Every other code returns false without closing the
        // dialog, so the subclass has to do that.
        if (code == ERROR_NETWORK) {
            onStart2();
            CustomToast.showToast(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * The request went through; data is the reply as the request's type. Nothing is shown here.
     */
    public boolean onData(Object data) {
        // The dialog closes, but false is always returned, so the subclass decides what the data
        // means.
        onStart2();
        return false;
    }

    /**
     * The answer is in: the waiting dialog given at construction closes.
     */
    public void onStart2() {
        // A null dialog, or one no longer showing, is left alone.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // The dialog's window may be gone with its activity.
        }
    }
}
