/*
 * Dialog button handler that opens its url with JsonParser.openUrl using the stored context, and
 * then dismisses the dialog.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.DialogInterface;

final class OpenUrlListener implements DialogInterface.OnClickListener {

    final String url;
    final Context context;

    OpenUrlListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsonParser.openUrl(url, context);
        dialog.dismiss();
    }
}
