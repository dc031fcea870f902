/*
 * The three constructors only forward to ImageView, so scale type, source and padding given in a
 * layout work as on any ImageView; no drawing or touch handling of its own is added.
 */
package com.miraria.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image button of the title bars (back on the left, an action on the right). It shows its
 * image as a plain ImageView.
 */
public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
