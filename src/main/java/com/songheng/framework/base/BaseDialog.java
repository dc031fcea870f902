/*
 * A Dialog built with a theme that keeps the Context it was created with in hostContext for
 * subclasses.
 */
package com.songheng.framework.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: a themed Dialog that keeps the Context it is shown in.
 */
public class BaseDialog extends Dialog {
    protected Context hostContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        hostContext = context;
    }
}
