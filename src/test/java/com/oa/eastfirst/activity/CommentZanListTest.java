/*
 * Opens the liked-comments screen and checks that clicking its back image finishes the activity.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertTrue;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The liked-comments screen closes from its back button.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentZanListTest {

    @Test
    public void backButtonCloses() {
        CommentZanListActivity activity = Robolectric.buildActivity(CommentZanListActivity.class).setup().get();
        // Clicking back must finish the activity with no other screen started first.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
