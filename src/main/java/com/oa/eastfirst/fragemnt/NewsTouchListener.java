/*
 * Passes each touch on the view to the fragment's handleTouch and returns false, so the event
 * stays unconsumed and the view still handles it.
 */
package com.oa.eastfirst.fragemnt;

import android.view.MotionEvent;
import android.view.View;

class NewsTouchListener implements View.OnTouchListener {
  private final NewsFragment fragment;

  NewsTouchListener(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    this.fragment.handleTouch(event);
    return false;
  }
}
