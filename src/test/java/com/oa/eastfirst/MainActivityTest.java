/*
 * Starts MainActivity fully under Robolectric and idles the main looper so posted start-up work
 * runs. The tests then check the home layout, the double-back exit, and that the visible texts on
 * the main screen, its popup and the settings screen contain no words in Latin letters.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.fragemnt.NewsChannelFragment;
import com.oa.eastfirst.ui.widget.RuleViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: the manifest's Application, then MainActivity to resumed, and the back key's exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup takes the activity from create through resume; the idle lets posted work finish before
     * the activity is returned.
     */
    private static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void appStartsWithBottomBarHomePagerAndNewsChannel() {
        // The Application comes from the manifest, so this checks that the manifest names
        // BaseApplication or a subclass.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        MainActivity activity = start();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getMainPageView().getRootView().getParent());
        RuleViewPager pager = (RuleViewPager) activity.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter().getCount() >= 2);
        // The news channel fragment is expected in the fl_sdk container.
        Fragment channels = activity.getSupportFragmentManager().findFragmentById(R.id.fl_sdk);
        assertTrue(channels instanceof NewsChannelFragment);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = start();
        // The first back only shows the toast; the activity stays open.
        activity.exitOnDoubleBack();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.touch_to_exit), ShadowToast.getTextOfLatestToast());
        // Called right after the first, so it falls inside the exit window and finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Fails on a shown text that holds a word in Latin letters. */
    static void assertChineseTexts(View view) {
        // Returning here skips every child too, so nothing under a hidden view is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // With (?s), . also matches newlines, so a run of two or more ASCII letters anywhere
            // fails, while a single letter passes. The offending text becomes the failure message.
            assertFalse(text, text.matches("(?s).*[A-Za-z]{2,}.*"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertChineseTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void mainScreenUserCentreAndSettingsShowChineseTexts() {
        MainActivity activity = start();
        // Clicking main shows the popup view, which is then checked on its own as well.
        activity.getMainPageView().getRootView().findViewById(R.id.main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertChineseTexts(activity.getWindow().getDecorView());
        assertTrue(activity.getMainPageView().getPopupView().isShown());
        assertChineseTexts(activity.getMainPageView().getPopupView());
        assertChineseTexts(Robolectric.buildActivity(SettingActivity.class).setup().get().getWindow().getDecorView());
    }
}
