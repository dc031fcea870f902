/*
 * Dialog click listener whose callback ignores both the dialog and the button index.
 */
package com.oa.eastfirst.util;

import android.content.DialogInterface;

final class NoopClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
