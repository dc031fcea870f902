/*
 * Inflates layout_main_user_page into this frame, then gives each menu item a click listener that
 * holds this page. The name line stays empty until loadData is called. loadData reads the stored
 * session each time, so calling it again after a sign-in or sign-out refreshes the name. launch is
 * static so any code with a Context can return to MainActivity.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.account.UserSession;

/**
 * The "mine" page: the signed-in user's name over the items favourites, feedback, settings,
 * password, activities, statistics and a way back to the browser.
 */
public class MainUserPage extends FrameLayout {
    final Context context;
    private TextView userName;

    public MainUserPage(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_main_user_page, this);
        userName = (TextView) findViewById(R.id.tv_user_name);
        findViewById(R.id.user_item_favorites).setOnClickListener(new UserPageFavoritesClickListener(this));
        findViewById(R.id.user_item_feedback).setOnClickListener(new UserPageFeedbackClickListener(this));
        findViewById(R.id.user_item_settings).setOnClickListener(new UserPageSettingsClickListener(this));
        findViewById(R.id.user_item_update).setOnClickListener(new UserPageUpdateClickListener(this));
        findViewById(R.id.user_item_activity).setOnClickListener(new UserPageActivityClickListener(this));
        findViewById(R.id.user_item_stat).setOnClickListener(new UserPageStatClickListener(this));
        findViewById(R.id.user_item_launch).setOnClickListener(new UserPageLaunchClickListener(this));
    }

    /** Shows who is signed in, read from the stored session. */
    public void loadData() {
        // Shows the guest string whenever UserSession reports that no one is signed in.
        userName.setText(UserSession.isLoggedIn(context) ? UserSession.getUserName(context)
                : context.getString(R.string.user_page_guest));
    }

    /** Brings the browser's main screen back to the front. */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets this start from a non-Activity Context. CLEAR_TOP closes the activities
        // above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
