/*
 * A clickable text span that passes every click straight to the View.OnClickListener given at
 * construction.
 */
package com.oa.eastfirst.listener;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkClickSpan extends ClickableSpan  implements View.OnClickListener{
    private final View.OnClickListener listener;

    public LinkClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
