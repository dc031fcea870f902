/*
 * Work that runs from IntegralActivity's script bridge: it picks a destination screen by a numeric
 * type, opens it with a right-to-left slide, then closes the current activity.
 */
package com.oa.eastfirst.message;

import android.content.Intent;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MasterActivity;
import com.oa.eastfirst.activity.ExchangeActivity;
import com.oa.eastfirst.activity.MakeMoneyActivity;
import com.oa.eastfirst.util.JsonParser;

class ActivityJumpRunnable implements Runnable {
    final IntegralActivity.JsBridge listener;
    final int type;

    ActivityJumpRunnable(IntegralActivity.JsBridge listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        // Type 1 always opens MakeMoneyActivity and then finishes.
        if (type == 1) {
            JsonParser.openActivity(listener.activity, MakeMoneyActivity.class);
            listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (type == 2) {
            // Types 2 and 3 return early when a jump is blocked, so the current activity stays
            // open; for example, type 2 while blocked opens nothing and skips finish().
            if (JsonParser.isJumpBlocked(listener.activity))
            	return ;

            JsonParser.openActivity(listener.activity, ExchangeActivity.class);
            listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (type == 3) {
            if (JsonParser.isJumpBlocked(listener.activity))
            	return ;

            listener.activity.startActivity(new Intent(listener.activity, MasterActivity.class));
            listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // Reached by types 1–3 after a jump and by any other type directly, so a type such as 4
        // only closes the activity.
        listener.activity.finish();
    }
}
