/*
 * Runnable that, when run, takes the layout's first child as its target view and then calls init
 * on the layout.
 */
package com.oa.eastfirst.ui.widget;

class CircleRefreshStarter implements Runnable {

    final CircleRefreshLayout ll;

    CircleRefreshStarter(CircleRefreshLayout circleRefreshLayout) {
        ll = circleRefreshLayout;
    }

    @Override
    public void run() {
        ll.targetView = ll.getChildAt(0);
        ll.init();

    }
}
