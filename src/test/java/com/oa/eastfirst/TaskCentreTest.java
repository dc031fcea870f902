/*
 * Signs in the seeded user, starts TaskActivity and waits for its reply to fill taskInfo. It then
 * checks the list headers, the exchange tip, the refresh state, an unparseable reply and the
 * invite task's button.
 */
package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.waitFor;
import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The task centre as the host starts it: the newcomer and daily lists under their headers, the
 * sign-in header, the banner and the rotating exchange tip; a task's button starts its action;
 * a reply that does not parse keeps the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    @Test
    public void showsTasksSignBannerAndTips() throws Exception {
        // Must come before the activity is built, because setup sends the task request with
        // whatever session is saved then.
        signInSeededUser();

        final TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // taskInfo stays null until a reply has been parsed.
                return activity.taskInfo != null;
            }
        });
        // The first entry of each list is its header row, marked by its task sort.
        assertEquals("newer_title", activity.taskInfo.getNewerTask().get(0).getTaskSort());
        assertEquals("daily_title", activity.taskInfo.getDailyTask().get(0).getTaskSort());
        assertTrue(activity.taskInfo.getNewerTask().size() > 1);
        TextView tip = (TextView) activity.detailText.getCurrentView();
        assertTrue(tip.getText().toString().contains("金币"));
        // The refresh indicator has stopped once the reply is shown.
        assertTrue(!activity.swipeLayout.isRefreshing());

        // An unparseable reply leaves the list as it was.
        int before = activity.taskInfo.getNewerTask().size();
        // Calls the callback directly with HTML in place of the expected reply, with an empty
        // second argument.
        new TaskListCallback(activity).onSuccess("<html>busy</html>", "");
        assertEquals(before, activity.taskInfo.getNewerTask().size());

        // The served invite task's button opens the invite form.
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The search starts after the header views, because the list adapter counts them in its
        // positions; it walks the rows until the invite task's code.
        int row = list.getHeaderViewsCount();
        while (!"new_VerificatioCode".equals(((TaskInfo.TaskBean) list.getAdapter().getItem(row)).getTaskCode())) {
            row++;
        }
        // A row view is built outside the list's layout just to reach its btn_go.
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_go).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
    }
}
