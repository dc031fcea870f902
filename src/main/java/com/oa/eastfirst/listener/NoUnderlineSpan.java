/*
 * Draws the spanned text in the colour given at construction, with underlining always off because
 * isUnderline starts false and is never changed.
 */
package com.oa.eastfirst.listener;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    private boolean isUnderline = false;
    private int color;

    public NoUnderlineSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(this.isUnderline);
    }
}
