/*
 * Dialog button handler that clears the JsonParser cache for the captured context, whichever
 * button or dialog fired it.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.DialogInterface;

final class ContextClickListener implements android.content.DialogInterface.OnClickListener {
    final Context context;

    ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        JsonParser.clearCache(context);
    }
}
