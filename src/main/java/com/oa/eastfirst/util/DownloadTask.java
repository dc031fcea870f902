/*
 * Downloads one URL to a file path derived from it, using the xUtils HttpUtils client. It reports
 * progress, completion and failure to a DownloadCallback through the three download callback
 * classes, which also set the package-visible failed flag. start checks the network first and may
 * ask the user through a dialog, whose listeners call startDownloadNow or set cancelledByUser.
 * Every start, every resume without a resumable handler, and every pause without a handler builds
 * a new HttpUtils and replaces the stored handler, which pauseOrCancel, cancel and resume then act
 * on.
 */
package com.oa.eastfirst.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.ds.greenbrowser.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.miraria.mobiletool.NetworkHelper;

import java.io.File;

public class DownloadTask {
    String url;
    private Context context;
    private ProgressDialog progressDialog = null;
    private boolean pausable;
    private String tag;
    private String savePath;
    private HttpUtils http;
    private HttpHandler<File> handler;
    private boolean ready;
    private boolean started = false;

    boolean enabled = true;
    boolean failed;
    boolean cancelledByUser = false;
    DownloadCallback callback;

    /**
     * Read each time an HttpUtils is built, so a change applies to the next request, not to one
     * already running.
     */
    private int threadCount = 3;
    private boolean showToast = true;

    public DownloadTask(Context context, String url, boolean showToast, boolean ready) {
        this.context = context;
        this.url = url;
        this.showToast = showToast;
        setReady(ready);
        // The save path comes from JsonParser.getSavePath(url); setSavePath can replace it before
        // the download starts.
        initSavePath(url);
    }

    private void initSavePath(String url) {
        setSavePath(JsonParser.getSavePath(url));
    }

    private void startDownload(Context context) {
        try {
            // started is set before the request, so it stays true even if building the request
            // throws; such exceptions are swallowed.
            started = true;
            http = new HttpUtils();
            http.configRequestThreadPoolSize(getThreadCount());
            failed = false;
            // An xUtils download with autoResume true and autoRename false: an existing file at
            // the save path is continued rather than renamed.
            handler = http.download(url, getSavePath(), true, false, new DownloadRequestCallback(this));
        } catch (Exception ex) {

        }
    }

    public final void startDownloadNow() {
        startDownload(context);
        if (showToast) ToastUtils.showShortToast(context, R.string.comm_downloading);
    }

    public String getUrl() {
        return url;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPausable(boolean pausable) {
        this.pausable = pausable;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setStarted(boolean isStart) {
        this.started = isStart;
    }

    public boolean isPausable() {
        return pausable;
    }

    public void start() {

        // When isMobileNetworkOk is true, the download starts at once. When only isNetworkOk holds
        // and showToast is set, a dialog asks for confirmation first. Otherwise a net_error toast
        // appears, or nothing at all if showToast is false.
        if (NetworkHelper.isMobileNetworkOk(context)) {
            cancelledByUser = false;
            startDownloadNow();
        } else if (NetworkHelper.isNetworkOk(context) && showToast) {

            AlertDialogHelper alert = new AlertDialogHelper(context, true);
            alert.setTips(R.string.Tips);
            alert.setContent(R.string.no_wifi)
                    .setPositiveButton(context.getString(R.string.Confirm), new DialogConfirmListener(this))
                    .setNegativeButton(context.getString(R.string.Cancel), new DialogCancelListener(this))
                    .show();
        } else if (showToast) {
            ToastUtils.showShortToast(context, R.string.net_error);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void pauseOrCancel() {
        try {
            if (handler != null) {
                // With a handler, it pauses the download if pausing is supported and it is not
                // already paused; otherwise it cancels it.
                if (handler.supportPause()) {
                    if (handler != null && !handler.isPaused())
                        handler.pause();
                } else {
                    handler.cancel();
                }
            } else {
                // Without a handler, it starts a fresh request with DownloadRestartCallback and
                // pauses or cancels it at once, which leaves a handler for resume to use.
                http = new HttpUtils();
                http.configRequestThreadPoolSize(getThreadCount());
                handler = http.download(url, getSavePath(), true, false, new DownloadRestartCallback(this));
                if (handler != null) {
                    if (handler.supportPause()) {
                        if (handler != null && !handler.isPaused())
                            handler.pause();
                    } else {
                        handler.cancel();
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    public void cancel() {
        try {
            // Does nothing before a download has started; errors from cancel are swallowed.
            if (handler != null) {
                handler.cancel();
            }
        } catch (Exception ex) {

        }
    }

    public boolean isStarted() {
        return started;
    }

    public void resume() {
        try {
            failed = false;
            // Resumes the existing handler when it supports that. Otherwise it issues a new
            // request with DownloadResumeCallback, which picks up from the bytes already at the
            // save path through autoResume.
            if (handler != null && handler.supportResume()) {
                handler.resume();
            } else {
                http = new HttpUtils();
                http.configRequestThreadPoolSize(getThreadCount());
                handler = http.download(url, getSavePath(), true, false, new DownloadResumeCallback(this));
            }
        } catch (Exception ex) {

        }
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getTag() {
        return tag;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * progress is a whole percentage; the sizes arrive already formatted by JsonParser.formatSize;
     * msg is either "completely" or empty.
     */
    public interface DownloadCallback {
        void onProgress(String url, String currentSize, String totalSize, int progress);

        void onComplete(String url, String filePath);

        void onFailure(String url, String savePath, String msg);
    }

}
