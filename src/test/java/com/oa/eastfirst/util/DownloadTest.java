/*
 * Tests downloading through DownLoadService end to end. A link in IntegralActivity's web view, or
 * a tap on DownloadManageActivity's list, sends a start command. The test hands that command to a
 * service instance it created itself, the service transfers the file on background threads and
 * records the task in DownloadDao, and the downloads screen reads it back. Neither the service nor
 * the transfers run by themselves under Robolectric, so the helpers deliver commands by hand and
 * poll the table or the list's first row for up to ten seconds. All tests share the save path
 * JsonParser.getSavePath(URL).
 */
package com.oa.eastfirst.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.DownLoadService;
import com.oa.eastfirst.DownloadManageActivity;
import com.oa.eastfirst.TestSupport;
import com.oa.eastfirst.database.DownloadDao;
import com.oa.eastfirst.entity.FileInfo;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.message.IntegralActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Downloads from the stand-in server through DownLoadService, seen on the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Every test uses this one address, so all share one save path and, with one task at a time,
     * one first row.
     */
    private static final String URL = "http://down.games.example/Resource/apk/app1.apk";

    private Application app;
    /**
     * The single instance every test talks to, both through delivered commands and through the
     * binder registered for bindService.
     */
    private DownLoadService service;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric does not run services by itself: the started service is created here and
        // handed to whoever binds to it, as Android would.
        service = Robolectric.buildService(DownLoadService.class).create().get();
        // Registering this binder gives DownloadManageActivity's bindService the same instance, so
        // getRunningCount sees the tasks the screen starts.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class),
                service.onBind(null));
    }

    /** Delivers the commands sent with startService to the running service. */
    private void deliverStartedCommands() {
        Intent intent;
        // Each getNextStartedService call removes one recorded intent; the loop drains them all
        // and discards those aimed at other components.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (DownLoadService.class.getName().equals(intent.getComponent().getClassName())) {
                // The service is called directly on the test thread with flags 0 and start id 1
                // for every command.
                service.onStartCommand(intent, 0, 1);
            }
        }
    }

    private FileInfo row() {
        List<FileInfo> rows = new DownloadDao(app).queryAll();
        // Returns null on an empty table; tests keep at most one task, so the first row is the
        // task under test.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Transfers run on OkHttp threads: waits up to 10 s for the row's status. */
    private void waitForStatus(String status) throws InterruptedException {
        // 100 rounds of 100 ms give the ten seconds; on timeout the loop returns quietly and
        // leaves the next assertion to decide.
        for (int i = 0; i < 100; i++) {
            // Idling first runs any updates the service posted to the main thread before the row
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            FileInfo info = row();
            if (info != null && status.equals(info.getStatus())) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private static byte[] placeholderApk() throws Exception {
        // The path is relative, so it resolves against the directory the tests run from.
        return Files.readAllBytes(new File("stubs/server-data/placeholder.apk").toPath());
    }

    /** The list reloads on a pool thread after a change: waits up to 10 s for the first row's state. */
    private static void waitForState(DownloadManageActivity activity, String state) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.download_listView);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The adapter can be empty until its reload lands, so the count is checked before the
            // first row is built.
            if (list.getAdapter().getCount() > 0 && state.equals(stateOfFirstRow(activity))) {
                return;
            }
            Thread.sleep(100);
        }
    }

    /** The state text of the download list's first row, as the screen shows it. */
    private static String stateOfFirstRow(DownloadManageActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.download_listView);
        // Passing null as the convert view makes the adapter build a new row from its current
        // data.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.download_state)).getText().toString();
    }

    /** The user taps URL in the points page; the download check runs on a pool thread. */
    private void followLink(IntegralActivity points) throws Exception {
        // Commands sent before are delivered first (Robolectric lists a bindService among them).
        deliverStartedCommands();
        // The listener gets only the URL; the other strings are empty and the length is 0.
        IntegralActivityTest.page(points).getDownloadListener().onDownloadStart(URL, "", "", "", 0);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The check ends either in a start command or in a showing dialog, the latter when
                // a file is already at the save path; waiting on either serves both uses of this
                // helper.
                return shadowOf(app).peekNextStartedService() != null || dialog != null && dialog.isShowing();
            }
        });
    }

    @Test
    public void fileLinkEndsAsAFinishedRowAndAFileAlreadyThereAsksFirst() throws Exception {
        Intent intent = new Intent().putExtra("url", AppConfig.INTEGRAL_URL);
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, intent).setup().get();
        followLink(points);
        // Delivers the command the check sent, which starts the transfer.
        deliverStartedCommands();
        // Status "0" is the finished value; the downloads screen shows such a row with the install
        // label.
        waitForStatus("0");
        File target = new File(JsonParser.getSavePath(URL));
        // The saved file must match the expected bytes exactly, not just exist.
        assertArrayEquals(placeholderApk(), Files.readAllBytes(target.toPath()));
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        waitForState(activity, activity.getString(R.string.com_install));
        assertEquals(1, ((ListView) activity.findViewById(R.id.download_listView)).getAdapter().getCount());
        assertEquals(activity.getString(R.string.com_install), stateOfFirstRow(activity));

        // The file is broken (emptied) since; the link again: the dialog asks, and "download
        // again" fetches the whole file anew.
        new FileOutputStream(target).close();
        // Emptying the file leaves it on disk, so this time the link shows the dialog instead of
        // sending a command at once.
        followLink(points);
        // R.id.sure downloads again; the command it sends is delivered next, and the whole file
        // must come back.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        deliverStartedCommands();
        waitForStatus("0");
        assertArrayEquals(placeholderApk(), Files.readAllBytes(target.toPath()));
        // With its task deleted and the file kept, "keep" lists the file again, downloading nothing.
        new DownloadDao(app).deleteByPath(target.getPath());
        // With the row deleted but the file present, the link shows the dialog again.
        followLink(points);
        // R.id.cancel keeps the file: the row returns as finished with the file's path, and no
        // start command is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("0", row().getStatus());
        assertEquals(target.getPath(), row().getPath());
        // peek, not get, so the check consumes nothing.
        assertNull(shadowOf(app).peekNextStartedService());
        assertArrayEquals(placeholderApk(), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void pausedDownloadResumesToTheEnd() throws Exception {
        // A download paused earlier: its first bytes are on disk.
        byte[] apk = placeholderApk();
        File target = new File(JsonParser.getSavePath(URL));
        target.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(target);
        // Half the bytes, for example 1000 of 2000, sit at the path the service uses, so resuming
        // must append the remainder.
        out.write(Arrays.copyOf(apk, apk.length / 2));
        out.close();
        FileInfo info = new FileInfo();
        info.setUrl(URL);
        info.setPath(target.getPath());
        info.setName(target.getName());
        // A paused row with its path set is what the screen lists as paused and what a tap
        // resumes.
        info.setStatus(AppConfig.STATUS_PAUSED);
        new DownloadDao(app).save(info);

        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.download_listView);
        waitForState(activity, activity.getString(R.string.download_paused));
        assertEquals(activity.getString(R.string.download_paused), stateOfFirstRow(activity));

        // Tap: it resumes; tap again at once: it pauses, and stays paused.
        list.performItemClick(null, 0, 0);
        // The command is delivered right after the first tap, so one task is running before the
        // second tap.
        deliverStartedCommands();
        assertEquals(1, service.getRunningCount());
        // The second tap comes while the transfer is still running, so it pauses, and the running
        // count drops to 0 at once.
        list.performItemClick(null, 0, 0);
        assertEquals(0, service.getRunningCount());
        assertEquals(AppConfig.STATUS_PAUSED, row().getStatus());
        assertEquals(activity.getString(R.string.download_paused), stateOfFirstRow(activity));
        // Waiting half a second and idling again shows no late callback from the stopped transfer
        // rewrites the status.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.STATUS_PAUSED, row().getStatus());

        // Tap once more: the rest is fetched and the file is complete.
        list.performItemClick(null, 0, 0);
        // The third tap resumes from the bytes on disk; matching the full array shows both halves
        // were joined in order.
        deliverStartedCommands();
        waitForStatus("0");
        assertNotNull(row());
        assertEquals("0", row().getStatus());
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        waitForState(activity, activity.getString(R.string.com_install));
        assertEquals(activity.getString(R.string.com_install), stateOfFirstRow(activity));
    }

    /** Lets the screen idle for half a second, as the user looks at it. */
    private static void idleAWhile() throws InterruptedException {
        // Ten rounds of 50 ms make the half second.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A download of URL in the list, in the given state. */
    private void saveRow(String status) {
        FileInfo info = new FileInfo();
        info.setUrl(URL);
        // Only URL, path and status are set; the row's other fields stay empty.
        info.setPath(JsonParser.getSavePath(URL));
        info.setStatus(status);
        new DownloadDao(app).save(info);
    }

    @Test
    public void clearAllDeletesEveryTaskAndItsFile() throws Exception {
        File file = new File(JsonParser.getSavePath(URL));
        file.getParentFile().mkdirs();
        // An empty file at the save path lets the test check that clearing removes the file as
        // well as the task.
        new FileOutputStream(file).close();
        saveRow("0");
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        waitForState(activity, activity.getString(R.string.com_install));

        activity.findViewById(R.id.clearALL).callOnClick();
        // delete_task_and_file removes the row and the file; the count, the table and the file are
        // checked right after, with no waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_task_and_file).callOnClick();
        assertEquals(0, ((ListView) activity.findViewById(R.id.download_listView)).getAdapter().getCount());
        assertNull(row());
        assertFalse(file.exists());
    }

    @Test
    public void aRowTickedInEditModeStaysTickedAndIsDeleted() throws Exception {
        // A paused download in the list; the list reloads once more when the service binds.
        saveRow(AppConfig.STATUS_PAUSED);
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.download_listView);
        waitForState(activity, activity.getString(R.string.download_paused));
        // idleAWhile lets the extra reload triggered by the bind finish, so it cannot clear the
        // tick set below.
        idleAWhile();

        // Delete shows only in edit mode. The buttons click once their ripple has been drawn;
        // callOnClick stands for that.
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
        activity.findViewById(R.id.edit).callOnClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
        // In edit mode a click ticks the row instead of pausing or resuming it; the row view is
        // passed as the clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idleAWhile();
        // The tick is read from a freshly built row, so it must live in the adapter's data, not
        // only in the clicked view.
        ImageView check = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.check);
        // getCreatedFromResId tells which drawable resource the check image was set from.
        assertEquals(R.drawable.bg_selected, shadowOf(check.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.delete).callOnClick();
        // delete_task removes the row, and both the list and the table are empty at once
        // afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_task).callOnClick();
        assertEquals(0, list.getAdapter().getCount());
        assertNull(row());
    }
}
