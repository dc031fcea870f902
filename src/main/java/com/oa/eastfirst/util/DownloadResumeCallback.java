/*
 * Callback for the new request DownloadTask.resume issues when the existing handler cannot resume.
 * It reports progress, failure and completion to the task's DownloadCallback.
 */
package com.oa.eastfirst.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadResumeCallback extends RequestCallBack<File> {
    final DownloadTask task;

    DownloadResumeCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Unlike the other two download callbacks, this one sets failed before the
        // DownloadCallback runs, so onFailure code already sees true.
        task.failed = true;
        if (task.callback != null) {
            if (s != null && s.contains("completely"))
                task.callback.onFailure(task.url, task.getSavePath(), "completely");
            else
                task.callback.onFailure(task.url, task.getSavePath(), "");
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

        // Example: 300 of 1200 bytes gives 25; with a total of 0 the cast yields 0 or
        // Integer.MAX_VALUE.
        int progress = (int) ((float) current / (float) total * 100f);
        if (task.callback != null) {
            task.callback.onProgress(task.url,
                    JsonParser.formatSize(current),
                    JsonParser.formatSize(total),
                    progress);
        }
        // onSuccess stays empty, so this is the only place completion is reported.
        if (progress == 100) {
            if (task.callback != null) {
                task.callback.onComplete(task.url, task.getSavePath());
            }

        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> fileResponseInfo) {

    }
}
