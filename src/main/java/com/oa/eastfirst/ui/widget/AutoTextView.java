/*
 * TextSwitcher keeps two TextViews made by makeView and swaps them on each setText, running the in
 * animation on the new one and the out animation on the old one. reset installs those two
 * animations.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * A one-line text that rolls up to each new text: the old line slides out at the top while the
 * new one slides in from the bottom. Used for the rotating exchange tips in the task title bar.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Applies to both the in and the out animation, in milliseconds.
     */
    private static final int DURATION = 400;

    private final int textColor;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's android:textColor is read here, since TextSwitcher passes it to no child.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        // Falls back to black when the layout sets no text colour.
        textColor = a.getColor(0, 0xFF000000);
        a.recycle();
        // setFactory makes both children at once, so textColor must already be assigned at this
        // point.
        setFactory(this);
        reset();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextColor(textColor);
        return textView;
    }

    /**
     * Sets the rolling-up animations again, so the next setText rolls the text up.
     */
    public void reset() {
        // In: from one line height below to its place, fading in.
        setInAnimation(roll(1f, 0f, 0f, 1f));
        // Out: from its place to one line height above, fading out.
        setOutAnimation(roll(0f, -1f, 1f, 0f));
    }

    /**
     * Readies the view to roll the next text in; same as reset().
     */
    public void prepareNextText() {
        reset();
    }

    private static Animation roll(float fromY, float toY, float fromAlpha, float toAlpha) {
        // true shares the set's interpolator between the move and the fade, so both keep one pace.
        AnimationSet set = new AnimationSet(true);
        // RELATIVE_TO_SELF makes the distance a multiple of the line's own height.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        return set;
    }
}
