/*
 * Sets the layout and status-bar theme, wires the back arrow, and gives the system back button a
 * slide-right exit.
 */
package com.oa.eastfirst.activity;

import android.os.Bundle;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.UiUtils;

/**
 * The list of comments the user liked: a title bar whose back button leaves it.
 */
public class CommentZanListActivity extends BaseXINActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_zan_list);
        UiUtils.applyStatusBarTheme(this);
        findViewById(R.id.iv_back).setOnClickListener(new CommentZanBackListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super, which finishes the activity, so this transition replaces the default
        // exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
