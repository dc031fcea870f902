package com.oa.eastfirst.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on its own thread; the constructor starts the first download.
 * One download runs at a time: cancel() stops the running one and drops its result. The
 * listener is read when a result arrives (on the main thread), so it may be set after starting.
 */
public class FileDownloader {
    private static final int TIMEOUT_MS = 15000;

    /**
     * Told the outcome of a download: the saved file's path, the reason of a failure, or the
     * progress in percent with the bytes so far and the whole size (-1 when unknown).
     */
    public interface DownloadListener2 {
        void onSuccess(String filePath);

        void onFailure(String errorInfo);

        void onProgress(int progress, long downloadSize, long fileSize);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    DownloadListener2 listener;
    /**
     * Bumped by each start and cancel; a download whose number is no longer current stops and
     * reports nothing.
     */
    volatile int generation;
    /** The file the current download writes to, null after cancel(). */
    volatile String currentPath;

    public FileDownloader(String url, String filePath) {
        startDownload(url, filePath);
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void cancel() {
        generation++;
        currentPath = null;
    }

    public void startDownload(String url, String filePath) {
        currentPath = filePath;
        int id = ++generation;
        new Thread(new FileDownloadTask(this, id, url, filePath)).start();
    }

    boolean isCurrent(int id) {
        return id == generation;
    }

    /**
     * Runs on the download thread. Returns null on success, else the reason of the failure.
     */
    String download(int id, String url, String filePath) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        File file = new File(filePath);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() >= 300) {
                return "HTTP " + conn.getResponseCode();
            }
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                if (!isCurrent(id)) {
                    return "cancelled";
                }
                out.write(buf, 0, len);
                done += len;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                post(new DownloadProgressRunnable(this, id, percent, done, total));
            }
            return null;
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    void post(Runnable r) {
        mainHandler.post(r);
    }
}
