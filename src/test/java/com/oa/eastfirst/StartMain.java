/*
 * Builds MainActivity to resumed, drains the main looper and prints the visible view tree, one
 * line per view. Each line gives the view's simple class name, its resource id name if it has one,
 * and the text of a non-empty TextView, indented two spaces per level of depth.
 */
package com.oa.eastfirst;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite): the host creates the Application, then
 * MainActivity to resumed; this prints what the main screen shows, its visible widgets and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName() + " resumed");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Returning before the children are visited drops a hidden view's whole subtree; a GONE
     * container hides all of its children from the output.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for an id that is not in the
                // resources.
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id made in code has no resource name
            }
        }
        // Buttons and EditTexts are TextViews too, so their text is printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
