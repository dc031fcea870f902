/*
 * Passes all three constructor forms straight to Button, so a layout that inflates it with
 * attributes or a default style gets a Button's look and behaviour; nothing in drawing or
 * measuring is changed.
 */
package com.miraria.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, base of its ripple button and of the tab indicator's tabs. Text is drawn in
 * the system font, as by a plain Button.
 */
public class FontedButton extends Button {
    public FontedButton(Context context) {
        super(context);
    }

    public FontedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
