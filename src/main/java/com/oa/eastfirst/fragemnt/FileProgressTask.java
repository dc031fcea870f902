/*
 * Background task that reloads every download record from the DAO, refreshes each one's sizes and
 * percent progress, then sends message 1 so the fragment's handler pushes the items to the
 * adapter.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.entity.FileInfo;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.JsonParser;

class FileProgressTask implements Runnable {
    final DownloadFragment fragment;

    FileProgressTask(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Replaces the fragment's items; if queryAll returns null the loop is skipped but message
        // 1 is still sent.
        fragment.items = fragment.downloadDao.queryAll();
        if (fragment.items != null) {
            for (FileInfo info : fragment.items) {
                String path = info.getPath();
                // The current size comes from what is on disk under the download folder.
                info.setCurrentSize(JsonParser.getDownloadedSize(AppConfig.downloadPath, path));
                if (info.getSize() != null) {
                    info.setTotalSize(info.getSize());
                }
                JsonParser.recordFile(info.getUrl(), info.getName());
                if (info.getCurrentSize() != null && info.getSize() != null) {
                    String currentSize = info.getCurrentSize();
                    String totalSize = info.getSize();
                    // Sizes are strings with an MB suffix; stripping it leaves a number, and one
                    // that still fails to parse stays 0.
                    currentSize = currentSize.replace("MB", "");
                    totalSize = totalSize.replace("MB", "");
                    float current = 0;
                    try {
                        current = Float.valueOf(currentSize);
                    } catch (Exception e) {
                    }
                    float total = 0;
                    try {
                        total = Float.valueOf(totalSize);
                    } catch (Exception e) {
                    }
                    float percentF = 0;
                    // A zero or unparsable total leaves progress at 0 instead of dividing by zero.
                    if (total != 0) {
                        percentF = current / total;
                    }

                    // Example: current 12.5 and total 50 give 0.25, so progress 25; the cast
                    // truncates, so 0.999 gives 99.
                    int progress = (int) (percentF * 100);
                    info.setProgress(progress);
                }
            }
        }
        fragment.handler.sendEmptyMessage(1);
    }
}
