/*
 * Relays RuleViewPager touch events to NewsFragment.handleTouch in the same way as
 * PagerTouchForwarder.
 */
package com.oa.eastfirst.fragemnt;

import android.view.MotionEvent;

import com.oa.eastfirst.ui.widget.RuleViewPager;

class PagerTouchRelay implements RuleViewPager.TouchListener {
  private final NewsFragment fragment;

  PagerTouchRelay(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onTouch(MotionEvent ev) {
    this.fragment.handleTouch(ev);
  }
}
