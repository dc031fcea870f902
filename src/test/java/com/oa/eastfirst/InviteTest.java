/*
 * Reads the seeded master's invite code from the clipboard after MasterActivity's copy button is
 * clicked. It then replaces the session with a new user holding a unique token. InviteActivity is
 * checked for its description texts, the empty-code toast, and a successful commit that finishes
 * the activity. Finally, TaskActivity's newer-task list must show the new_VerificatioCode task's
 * button as finished.
 */
package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.TaskInfo;
import com.oa.eastfirst.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The invite-code form: the window info arrives as XML, an empty code is refused, the code that
 * the seeded master's screen copies is taken, the form closes and the task centre shows the
 * invite task finished.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void commitsAnInviteCode() throws Exception {
        // The code that the master screen shows and copies for the seeded master.
        signInSeededUser();
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        // tv_3 puts the master's invite code on the clipboard; reading it back gives the code the
        // form must accept.
        master.findViewById(R.id.tv_3).performClick();
        String code = ((ClipboardManager) master.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();

        UserInfo user = new UserInfo();
        // nanoTime makes the token differ on each run, and saveUser replaces the seeded master in
        // the session, so the commit is sent for this new user.
        user.setToken("invitetest" + System.nanoTime());
        UserSession.saveUser(RuntimeEnvironment.getApplication(), user);

        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // tv_des stays empty until the window-info reply is applied.
                return activity.tv_des.getText().length() > 0;
            }
        });
        assertEquals("邀请码可向好友索取", activity.tv_des.getText().toString());
        assertTrue(activity.tv_tips.getText().toString().startsWith("填写邀请码"));

        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // A refused commit leaves the form open.
        assertFalse(activity.isFinishing());

        activity.et_invite.setText(code);
        activity.findViewById(R.id.btn_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("填写成功"));

        // The task centre then shows the invite task finished.
        final TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The same polling wait as above, written as a lambda.
        waitFor(() -> tasks.taskInfo != null);
        String button = null;
        for (TaskInfo.TaskBean task : tasks.taskInfo.getNewerTask()) {
            // Keeps the button name of the matching task; it stays null when no task has this
            // code, and the assertion then fails.
            button = "new_VerificatioCode".equals(task.getTaskCode()) ? task.getButtonName() : button;
        }
        assertEquals("已完成", button);
    }
}
