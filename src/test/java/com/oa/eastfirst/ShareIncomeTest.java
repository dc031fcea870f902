/*
 * Covers ShareActivity on its own and as MasterActivity opens it. During start-up the activity
 * draws its share picture into shareImageFile. MasterActivity's tv_5 starts it, and the test
 * builds ShareActivity from that same intent. The share button acts only on ticked targets, and a
 * failed share is reported with a toast.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The "show off income" screen draws its share image to a file and shows it; the apprentice
 * screen opens it, and the picture goes to the targets the user ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareIncomeTest {

    @Test
    public void showsTheShareImage() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The file exists once the main looper has run the drawing posted during start-up.
        assertTrue(activity.shareImageFile.exists());
        assertNotNull(activity.iv_content);
    }

    @Test
    public void masterOpensItAndTheTickedTargetIsShared() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        master.findViewById(R.id.tv_5).performClick();
        Intent next = shadowOf(master).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent that MasterActivity started, so any extras it passes reach
        // ShareActivity.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        RecyclerView targets = activity.recyclerView;
        // The RecyclerView has no window, so it is measured and laid out by hand at 480 by 200;
        // only then does it create views for its targets, four here.
        targets.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 480, 200);
        assertEquals(4, targets.getChildCount());

        // Nothing ticked: the share button shares nothing.
        int toasts = ShadowToast.shownToastCount();
        activity.ll_share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Ticked, the target gets the picture; the share service is not available here, and the
        // user is told so.
        targets.getChildAt(1).findViewById(R.id.iv).performClick();
        activity.ll_share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast carries the failure text that ShareActivity shows when the share cannot
        // be done.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
