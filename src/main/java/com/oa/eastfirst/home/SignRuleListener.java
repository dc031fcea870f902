/*
 * Opens the sign-rule help page on click. The stored context is cast to Activity, so it must be
 * one.
 */
package com.oa.eastfirst.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oa.eastfirst.util.JsonParser;

class SignRuleListener implements View.OnClickListener {
    final SignView out;
    final Context context;

    SignRuleListener(SignView out, Context context) {
        this.out = out;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        JsonParser.openUrl((Activity) context, "https://api.signcenter.example/API/Help/SignRule.html");
    }
}
