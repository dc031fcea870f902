/*
 * Click handler for CommentZanListActivity that navigates back only when the clicked view is
 * iv_back; clicks from any other view are ignored.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import com.ds.greenbrowser.R;

class CommentZanBackListener implements View.OnClickListener {
    final CommentZanListActivity activity;

    CommentZanBackListener(CommentZanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.activity.onBackPressed();
                return;
            default:
                return;
        }
    }
}
