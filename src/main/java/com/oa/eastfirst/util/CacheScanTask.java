/*
 * Runs once over a disk cache's folder. For each file it adds the file's size to the cache's
 * shared atomic total, adds one to its count, and records the file's last-modified time in
 * fileTimes.
 */
package com.oa.eastfirst.util;

import java.io.File;

/**
 * Counts the files already in a disk cache when it opens, so its size and count limits also cover
 * what earlier runs left behind.
 */
class CacheScanTask implements Runnable {
    private final CacheManager.DiskCache cache;

    CacheScanTask(CacheManager.DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.cacheDir.listFiles();
        // listFiles gives null when the folder is missing or unreadable; the totals are then left
        // as they are.
        if (files == null) {
            return;
        }
        long size = 0;
        int count = 0;
        for (File f : files) {
            size += f.length();
            count++;
            cache.fileTimes.put(f, f.lastModified());
        }
        // The sums are added to the totals rather than replacing them.
        cache.totalSize.addAndGet(size);
        cache.fileCount.addAndGet(count);
    }
}
