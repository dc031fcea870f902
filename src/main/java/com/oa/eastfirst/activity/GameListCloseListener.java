/*
 * Click handler that closes GameListActivity by calling finish directly rather than through
 * onBackPressed.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class GameListCloseListener implements View.OnClickListener {
    final GameListActivity activity;

    GameListCloseListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
