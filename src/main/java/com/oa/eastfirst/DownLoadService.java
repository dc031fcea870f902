/*
 * State lives in three collections keyed by url: tasks holds every started DownloadTask, running
 * the ones using a slot, and waiting the queue in arrival order. Commands and binder calls move a
 * url between them and write the matching status through DownloadDao. Task callbacks come back
 * through onProgress, onComplete and onFailure; the last two free the slot and call startNextTask,
 * which is how the queue drains.
 */
package com.oa.eastfirst;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.DownloadDao;
import com.oa.eastfirst.entity.FileInfo;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.DownloadTask;
import com.oa.eastfirst.util.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the downloads, at most MAX_RUNNING at once; further ones wait in a queue. Commands come
 * through startService with the extras "url" and "status" (a STATUS_* value, or none for a new
 * download of a link); the download list binds to it to pause, resume and remove tasks. Every
 * change is written to the download table, and the end of a task is posted on EventBus as
 * "download_complete", which the list reloads on.
 */
public class DownLoadService extends Service {
    /**
     * Slots are counted by running, so with 3 urls running a fourth start request goes to waiting.
     */
    static final int MAX_RUNNING = 3;
    /** The status of a finished file; FileInfoClickListener uses "1" for an installed apk. */
    static final String STATUS_DONE = "0";
    static final String STATUS_INSTALLED = "1";

    /**
     * One binder for every client; getService returns the service itself, so a bound list calls
     * its methods directly.
     */
    private final IBinder binder = new DownloadBinder();
    /** Started tasks by url, running or paused. */
    final Map<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();
    /**
     * Its size alone decides canStartTask.
     */
    final Set<String> running = new HashSet<String>();
    /**
     * A list so the oldest url starts first; setWaiting removes a url before adding it, so it
     * never appears twice.
     */
    final List<String> waiting = new ArrayList<String>();
    /**
     * Set by startNextTask, and null when that call started nothing.
     */
    private String startedTaskUrl;
    DownloadDao downloadDao;
    /** Progress for the list on screen; null while no list is bound. */
    DownloadTask.DownloadCallback progressCallback;

    public class DownloadBinder extends Binder {
        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadDao = new DownloadDao(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A null intent or one without a url is ignored; START_NOT_STICKY asks the system not to
        // re-create the service with a null intent after killing it.
        if (url == null) {
            return START_NOT_STICKY;
        }
        String status = intent.getStringExtra("status");
        // No status means a new download from a link; the other statuses move one already known.
        if (status == null) {
            addDownload(url);
        } else if (AppConfig.STATUS_DOWNLOADING.equals(status)) {
            if (canStartTask()) {
                startTask(url);
            } else {
                setWaiting(url, true);
            }
        } else if (AppConfig.STATUS_PAUSED.equals(status)) {
            pauseTask(url);
        } else if (AppConfig.STATUS_WAITING.equals(status)) {
            setWaiting(url, true);
        }
        return START_NOT_STICKY;
    }

    /** A new download of a link: recorded in the table, then started or queued. */
    void addDownload(String url) {
        String path = JsonParser.getSavePath(url);
        // The old task is cancelled and its file deleted, so a repeated link downloads from zero
        // instead of resuming the old partial file.
        removeTask(url);
        new File(path).delete();
        FileInfo info = new FileInfo();
        info.setUrl(url);
        info.setPath(path);
        info.setName(new File(path).getName());
        info.setStatus(AppConfig.STATUS_DOWNLOADING);
        // What getOrCreateInfo returns is what gets saved, not necessarily the object built above.
        info = JsonParser.getOrCreateInfo(this, path, info);
        downloadDao.save(info);
        if (canStartTask()) {
            startTask(url);
        } else {
            setWaiting(url, true);
        }
    }

    /** Starts url's download from what is on disk (the library resumes a partial file). */
    void startTask(String url) {
        // Leaving the queue first keeps a url from being both queued and running.
        waiting.remove(url);
        DownloadTask task = tasks.get(url);
        // A url without a task gets a new one reporting through ServiceDownloadCallback; a paused
        // one is resumed in place.
        if (task == null) {
            task = new DownloadTask(this, url, false, true);
            task.setCallback(new ServiceDownloadCallback(this));
            tasks.put(url, task);
            task.startDownloadNow();
        } else {
            task.resume();
        }
        running.add(url);
        // startTask itself does not check the slot limit.
        downloadDao.updateStatus(url, AppConfig.STATUS_DOWNLOADING);
    }

    public boolean hasTask(String url) {
        return tasks.containsKey(url);
    }

    public int getRunningCount() {
        return running.size();
    }

    public boolean canStartTask() {
        return getRunningCount() < MAX_RUNNING;
    }

    /** Starts the first waiting download if a slot is free; getStartedTaskUrl tells which. */
    public void startNextTask() {
        startedTaskUrl = null;
        if (canStartTask() && !waiting.isEmpty()) {
            // The head of the queue is the url that has waited longest.
            startedTaskUrl = waiting.get(0);
            startTask(startedTaskUrl);
        }
    }

    public String getStartedTaskUrl() {
        return startedTaskUrl;
    }

    /**
     * Frees the slot and leaves the queue but keeps the task in tasks, so a later startTask
     * resumes it; no waiting download is started here.
     */
    public void pauseTask(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.pauseOrCancel();
        }
        running.remove(url);
        waiting.remove(url);
        downloadDao.updateStatus(url, AppConfig.STATUS_PAUSED);
    }

    public void resumeTask(String url) {
        startTask(url);
    }

    public void removeTask(String url) {
        // The task is dropped from tasks, so a later start builds a new DownloadTask; the table
        // row is left as it is.
        DownloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
        running.remove(url);
        waiting.remove(url);
    }

    public void setWaiting(String url, boolean wait) {
        waiting.remove(url);
        // With wait false the url only leaves the queue and no status is written.
        if (wait) {
            waiting.add(url);
            downloadDao.updateStatus(url, AppConfig.STATUS_WAITING);
        }
    }

    /** The list is gone: no more progress for it, and the service ends when nothing runs. */
    public void release() {
        progressCallback = null;
        // Paused tasks do not keep the service alive; stopSelf is called only when no url is
        // running or queued.
        if (running.isEmpty() && waiting.isEmpty()) {
            stopSelf();
        }
    }

    public void setProgressCallback(DownloadTask.DownloadCallback callback) {
        progressCallback = callback;
    }

    void onProgress(String url, String currentSize, String totalSize, int progress) {
        // Progress from a url that is no longer running, paused or removed, is dropped and reaches
        // neither the table nor the list.
        if (!running.contains(url)) {
            return;
        }
        downloadDao.updateSizeAndPath(url, totalSize, null);
        if (progressCallback != null) {
            progressCallback.onProgress(url, currentSize, totalSize, progress);
        }
    }

    /** Records the finished file (size, type, package of an apk), then starts the next one. */
    void onComplete(String url, String filePath) {
        // No task means the url already completed or was removed, so a late second report records
        // and starts nothing.
        if (tasks.remove(url) == null) {
            return;
        }
        running.remove(url);
        FileInfo info = JsonParser.getOrCreateInfo(this, filePath, null);
        String packageName = JsonParser.getPackageName(this, filePath);
        info.setPackageName(packageName);
        // STATUS_INSTALLED only for a file naming a package that is already installed; anything
        // else, a file that is not an apk included, gets STATUS_DONE.
        info.setStatus(packageName != null && JsonParser.isInstalled(this, packageName) ? STATUS_INSTALLED : STATUS_DONE);
        downloadDao.updateInfo(url, info);
        if (progressCallback != null) {
            progressCallback.onComplete(url, filePath);
        }
        // The slot freed above lets the oldest waiting url start.
        startNextTask();
        // postSticky keeps the last event for subscribers that register later, so a list opened
        // after the end still learns of it.
        EventBus.getDefault().postSticky("download_complete:" + url);
    }

    /** A failed download stays as paused, to be resumed by a tap. */
    void onFailure(String url, String savePath, String msg) {
        // The task's message "completely" is turned into a normal completion.
        if ("completely".equals(msg)) {
            // The server has nothing past the end of the file: it was already complete.
            onComplete(url, savePath);
            return;
        }
        // remove returns false when the url was not running, so a failure after a pause or removal
        // changes nothing.
        if (!running.remove(url)) {
            return;
        }
        downloadDao.updateStatus(url, AppConfig.STATUS_PAUSED);
        if (progressCallback != null) {
            progressCallback.onFailure(url, savePath, msg);
        }
        // Shown whether or not a list is bound.
        Toast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show();
        startNextTask();
        EventBus.getDefault().postSticky("download_complete:" + url);
    }

    /** Opens a downloaded file in the app the system picks for its type. */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        // NEW_TASK lets the start work from a context that is not an activity, such as this
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the type, a toast is shown and the exception goes no further.
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
