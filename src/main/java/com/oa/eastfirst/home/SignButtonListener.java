/*
 * Click handler for the sign button; it starts a sign-in through SignView.sign.
 */
package com.oa.eastfirst.home;

import android.view.View;

class SignButtonListener implements View.OnClickListener {
    final SignView out;

    SignButtonListener(SignView out) {
        this.out = out;
    }

    @Override
    public void onClick(View view) {
        out.sign();
    }
}
