/*
 * Click handler set on every sign grid cell; any cell triggers the same SignView.sign call.
 */
package com.oa.eastfirst.home;

import android.view.View;

class SignItemClickListener implements View.OnClickListener {
    final SignView signView;

    SignItemClickListener(SignView signView) {
        this.signView = signView;
    }

    @Override
    public void onClick(View v) {
        signView.sign();
    }
}
