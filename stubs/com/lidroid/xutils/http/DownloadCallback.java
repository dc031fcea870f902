// Part of the stand-in for the xUtils 2 HTTP library, which no registry serves: writes OkHttp's
// response into the target file (appending to it when the server sends the asked-for range) and
// reports progress, at most once a second and at the end.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lidroid.xutils.exception.HttpException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class DownloadCallback<T> implements Callback {
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final HttpHandler<T> handler;

    DownloadCallback(HttpHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.ended(call, false);
        if (handler.isStopped(call)) {
            handler.notifyStopped();
        } else {
            handler.notifyFailure(new HttpException(e), e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        boolean success = false;
        try {
            if (response.code() == 416) {
                // The Range starts at the file's end: there is nothing left to fetch.
                handler.notifyFailure(new HttpException(416, response.message()),
                        "maybe the file has downloaded completely");
                return;
            }
            if (!response.isSuccessful() || body == null) {
                handler.notifyFailure(new HttpException(response.code(), response.message()), response.message());
                return;
            }
            boolean append = response.code() == 206;
            long current = append ? handler.target.length() : 0;
            long length = body.contentLength();
            long total = length < 0 ? -1 : current + length;
            File parent = handler.target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(handler.target, append);
            try {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // Progress goes out at a fixed one-second interval here, whereas xUtils uses
                    // the rate set on the RequestCallBack, which is one second unless changed.
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        handler.notifyLoading(total < 0 ? current : total, current);
                    }
                    if (handler.isStopped(call)) {
                        handler.notifyStopped();
                        return;
                    }
                }
            } finally {
                out.close();
            }
            handler.notifyLoading(total < 0 ? current : total, current);
            File result = handler.target;
            if (handler.autoRename) {
                result = rename(response.header("Content-Disposition"));
            }
            success = true;
            handler.notifySuccess(result, response.code());
        } catch (IOException e) {
            if (handler.isStopped(call)) {
                handler.notifyStopped();
            } else {
                handler.notifyFailure(new HttpException(e), e.getMessage());
            }
        } finally {
            handler.ended(call, success);
            response.close();
        }
    }

    /** Gives the finished file the name in the server's Content-Disposition, if any. */
    private File rename(String disposition) {
        if (disposition == null) {
            return handler.target;
        }
        Matcher m = FILENAME.matcher(disposition);
        if (!m.find()) {
            return handler.target;
        }
        File renamed = new File(handler.target.getParentFile(), new File(m.group(1)).getName());
        return handler.target.renameTo(renamed) ? renamed : handler.target;
    }
}
