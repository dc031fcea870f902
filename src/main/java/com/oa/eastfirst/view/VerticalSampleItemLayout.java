/*
 * FrameLayout that passes setElevation on to a CardView child with id content and does not elevate
 * itself. Until inflation finishes the card is not found yet, so a requested elevation is stored
 * and then applied in onFinishInflate. Finishing inflation without a view of that id throws
 * IllegalArgumentException.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ds.greenbrowser.R;

public class VerticalSampleItemLayout extends FrameLayout {

    private CardView cardView;
    // Elevation requested before the card exists; left without an initializer so a value set during super construction is kept.
    private Float pendingElevation;

    public VerticalSampleItemLayout(@NonNull Context context) {
        super(context);

    }

    public VerticalSampleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }


    public VerticalSampleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches this layout and all its descendants; a match that is not a
        // CardView fails the cast with ClassCastException.
        cardView = (CardView) findViewById(R.id.content);
        if (cardView == null)
            throw new IllegalArgumentException("Not find view with resourceId R.id.content||R.id.add by " + VerticalSampleItemLayout.class.getSimpleName());
        if (pendingElevation != null)
            ViewCompat.setElevation(cardView, pendingElevation);
    }

    @Override
    public void setElevation(float elevation) {
        // Before onFinishInflate, cardView is null, so the value is stored and the last call wins;
        // in neither branch does the layout's own elevation change.
        if (cardView == null) {
            pendingElevation = elevation;
            return;
        }
        ViewCompat.setElevation(cardView, elevation);
    }
}
