/*
 * Click handler for GameListActivity whose onClick is empty, so a click on a view that uses it has
 * no effect.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class GameListEmptyClickListener implements View.OnClickListener {
    final GameListActivity activity;

    GameListEmptyClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
