/*
 * Each constructor hands its arguments unchanged to TextView, so attributes and a default style
 * set in a layout apply as they would to TextView itself; no drawing, measuring or text handling
 * is overridden.
 */
package com.miraria.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view. It draws text in the system font, so it behaves as a plain TextView; the
 * type exists so layouts and bindings name one control for titles and labels.
 */
public class FontedTextView extends TextView {
    public FontedTextView(Context context) {
        super(context);
    }

    public FontedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
