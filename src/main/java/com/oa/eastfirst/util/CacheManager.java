/*
 * A disk cache that stores byte arrays and Java-serialized objects as one file per key under a
 * cache directory, with an optional lifetime in seconds. Instances are shared per directory and
 * process. A write goes through put, which removes the old file, writes the new one and hands it
 * to DiskCache, which counts it and evicts the least recently used files to stay within the size
 * and count limits. Entries with a lifetime carry a text header from CacheEntryFormat; getBytes2
 * checks and strips that header on read and deletes expired files. DiskCache keeps each file's
 * last-use time in a synchronized map, and touch updates that time on every read.
 */
package com.oa.eastfirst.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheManager {
    /**
     * Keyed by the absolute directory path plus "_" and the process id, so each process builds its
     * own CacheManager and DiskCache for the same directory.
     */
    private static Map<String, CacheManager> instances = new HashMap<String, CacheManager>();
    private DiskCache diskCache;

    public static CacheManager getInstance(Context ctx) {
        // Defaults to a directory named ACache inside the app's cache directory.
        return getInstance(ctx, "ACache");
    }

    public static CacheManager getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // Limits of 50,000,000 bytes in total and Integer.MAX_VALUE files, so in practice only the
        // size limit can be reached.
        return getInstance(f, 50000000L, Integer.MAX_VALUE);
    }

    public static CacheManager getInstance(File cacheDir, long max_size, int max_count) {
        // The limits apply only when the instance is first created; later calls for the same
        // directory get the existing instance, whatever limits they pass.
        CacheManager manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new CacheManager(cacheDir, max_size, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private CacheManager(File cacheDir, long max_size, int max_count) {
        // If the directory is missing and cannot be created, construction fails with
        // RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        diskCache = new DiskCache(cacheDir, max_size, max_count);
    }

    /**
     * 保存 Serializable 数据 到 硬盘
     *
     * @param key       保存的key
     * @param value     保存的 Serializable 数据
     * @param saveTime  保存的时间  秒
     */
    public void put(String key, Serializable value, int saveTime) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // -1 means no lifetime: the bytes are stored without a header and never expire. Any
            // other value, including 0, gets a header.
            if (saveTime != -1) {
                put(key, data, saveTime);
            } else {
                put(key, data);
            }
        } catch (Exception e) {
            // Serialization and write errors are only printed, so the caller gets no sign that
            // nothing was stored.
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 保存 Serializable 数据到 硬盘
     *
     * @param key   保存的key
     * @param value 保存的数据
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * 保存 byte[] 数据 到 硬盘
     *
     * @param key    保存的key
     * @param value  保存的byte[] 数据
     */
    public void put(String key, byte[] value) {
        // The file name is key.hashCode() in decimal, so keys with equal hash codes share one file
        // and overwrite each other.
        File file = diskCache.getFile(key);
        // Removing first subtracts the old file's size and count, as long as it was deleted and
        // tracked, so putFile below counts only the new content.
        remove(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when opening or writing failed, so the file is counted and timestamped at
            // whatever length it ended up with, which is 0 if it was never created.
            diskCache.putFile(file);
        }
    }

    /**
     * 保存 byte[] 数据 到 硬盘
     *
     * @param key    保存的key
     * @param value  保存的byte[] 数据
     * @param saveTime 单位 秒
     */
    public void put(String key, byte[] value, int saveTime) {
        // Example: saveTime 60 with a 5-byte value stores 13 timestamp digits, then "-60 ", then
        // the 5 bytes, for 22 bytes in all.
        put(key, CacheEntryFormat.pack(saveTime, value));
    }

    /**
     * 获取缓存数据
     * @param key
     * @return
     */
    public byte[] getBytes2(String key) {
        RandomAccessFile RAFile = null;
        byte[] byteContent = null;
        try {
            // touch marks the entry as just used, which keeps it from being the next file
            // evictOldest picks.
            File file = diskCache.touch(key);
            if (!file.exists()) {
                return null;
            }
            RAFile = new RandomAccessFile(file, "r");
            // The whole file is read into memory, in one array sized by the file's length.
            byte[] byteArray = new byte[(int) RAFile.length()];
            RAFile.read(byteArray);
            // Expired entries are deleted here and reported as missing; entries without a header
            // never count as expired.
            if (CacheEntryFormat.isExpired(byteArray)) {
                if (RAFile != null) {
                    try {
                        RAFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                remove(key);
                return null;
            } else {
                // Strips the header when there is one; files written without a lifetime come back
                // unchanged.
                byteContent = CacheEntryFormat.unpack(byteArray);
            }
        } catch (Exception e) {
            // Any read or parse error is printed, and the method returns null.
            e.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteContent;
    }

    /**
     * Returns null when the key is missing, expired, unreadable or cannot be deserialized;
     * otherwise the caller casts the result to the type that was stored.
     */
    public Object getObject(String key) {
        Object object = null;
        byte[] data = getBytes2(key);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return object;
    }

    /**
     * 移除某个key
     * @param key
     * @return
     */
    public boolean remove(String key) {
        // Returns false when no file existed or it could not be deleted.
        return diskCache.delete(key);
    }

    /**
     * Tracks the files of one cache directory: each file's last-use time, a running byte total and
     * file count, and the limits that putFile enforces by evicting the file with the oldest time.
     */
    public class DiskCache {
        protected File cacheDir;
        /**
         * Maps each file to its last-use time in milliseconds. Only files passed to putFile or
         * found by touch are present, and evictOldest chooses only from this map.
         */
        final Map<File, Long> fileTimes;
        /**
         * Both counters start at zero here; putFile and delete adjust them.
         */
        final AtomicLong totalSize;
        final AtomicInteger fileCount;

        private final long sizeLimit;
        private final int countLimit;

        private DiskCache(File dir, long sizeLimit, int countLimit) {
            this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
            this.cacheDir = dir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // Each DiskCache that is built starts a new thread running CacheScanTask with that
            // DiskCache.
            startTrimmer();
        }

        /**
         * 更改当前文件时间的最新时间
         *
         * @param keystr 当前文件KEY 值
         * @return 当前文件
         */
        private File touch(String keystr) {
            File file = getFile(keystr);
            Long currentTime = System.currentTimeMillis();
            // Missing files are not added, so reading a key that has no file leaves the map
            // unchanged.
            if (file.exists()) {
                file.setLastModified(currentTime);
                fileTimes.put(file, currentTime);
            }
            return file;
        }

        private void startTrimmer() {
            new Thread(new CacheScanTask(this)).start();
        }

        private void putFile(File file) {
            /**
             * 先检查文件数量，如果超限就删除旧文件
             */
            int curCount = fileCount.get();
            // Example with countLimit 3 and fileCount 3: 3 + 1 > 3 evicts the oldest file and
            // drops the count to 2, then the new file brings it back to 3.
            while (curCount + 1 > countLimit) {
                long freedSize = evictOldest();
                totalSize.addAndGet(-freedSize);
                curCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            /**
             * 检查文件占用的磁盘空间是否超限，如果超过限制就删除某个文件
             */
            long fileSize = fileSize(file);
            long curSize = totalSize.get();
            // Example with sizeLimit 100, totalSize 90 and a 30-byte file: evicting a 40-byte file
            // leaves 50, 50 + 30 fits, and the total becomes 80. The loop also stops once the map
            // is empty, even if the new file alone is over the limit.
            while (curSize + fileSize > sizeLimit && !fileTimes.isEmpty()) {
                long freedSize = evictOldest();
                curSize = totalSize.addAndGet(-freedSize);
            }
            totalSize.addAndGet(fileSize);

            /**
             * 存储最后的一个时间
             */
            Long currentTime = System.currentTimeMillis();
            // The disk modified time and the map time get the same value, so the two agree.
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);
        }

        /**
         * 删除最老的文件，返回文件原来的大小
         *
         * @return 文件原来的大小
         */
        private long evictOldest() {
            File oldest;
            Long oldestFileTime;
            long fileSize;
            if (fileTimes.isEmpty()) {
                // An empty map gives 0, which callers subtract as nothing freed.
                return 0;
            }
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // Iterating a Collections.synchronizedMap view requires holding the map's lock; the
            // delete below runs after the lock is released.
            synchronized (fileTimes) {
                oldest = null;
                oldestFileTime = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestFileTime = entry.getValue();
                    } else {
                        Long fileTime = entry.getValue();
                        // Only a strictly smaller time replaces the current pick, so among equal
                        // times the first file in iteration order is evicted.
                        if (fileTime < oldestFileTime) {
                            oldest = entry.getKey();
                            oldestFileTime = fileTime;
                        }
                    }
                }
            }
            // The size is read before deleting, because a deleted file reports length 0.
            fileSize = fileSize(oldest);
            // If deletion fails on a file that still exists, the entry stays in fileTimes, but its
            // size is still returned as freed.
            if (oldest.delete() || !oldest.exists()) {
                fileTimes.remove(oldest);
            }
            return fileSize;
        }

        /**
         * 获取指定文件占用的空间大小
         *
         * @param file 指定文件
         * @return 指定文件占用的空间大小
         */
        private long fileSize(File file) {
            return file.length();
        }

        private File getFile(String key) {
            // put, touch and delete all use this mapping, so all three agree on the file for a
            // key.
            return new File(cacheDir, key.hashCode() + "");
        }

        private boolean delete(String key) {
            File file = getFile(key);
            // The size is taken before deleting, for the same reason as in evictOldest.
            long fileSize = fileSize(file);
            boolean flag = file.delete();
            // The counters change only when the file was deleted and was tracked in fileTimes;
            // deleting an untracked file leaves the totals alone.
            if (flag && fileTimes.remove(file) != null) {
                totalSize.addAndGet(-fileSize);
                fileCount.addAndGet(-1);
            }
            return flag;
        }
    }

    /**
     * Writes and parses the lifetime header placed in front of the payload: the write time as 13
     * zero-padded digits, then '-', then the lifetime in seconds, then a space.
     */
    private static class CacheEntryFormat {
        private static final char TIME_CONNECTOR = '-';
        private static final char SEPARATOR = ' ';

        private static byte[] pack(int saveTime, byte[] value) {
            byte[] timeStampsBytes = makeHeader(saveTime).getBytes();
            byte[] result = new byte[timeStampsBytes.length + value.length];
            System.arraycopy(timeStampsBytes, 0, result, 0, timeStampsBytes.length);
            System.arraycopy(value, 0, result, timeStampsBytes.length, value.length);
            return result;
        }

        /**
         * Works like Arrays.copyOfRange: it throws when from > to, and pads with zero bytes when
         * to runs past the end of the array.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        // 13 位时间戳(前面补0) + '-' + 保存时间(秒) + ' '
        private static String makeHeader(int saveTime) {
            String header = "" + System.currentTimeMillis();
            // Zero-padding keeps the connector at byte index 13, which hasHeader and splitHeader
            // depend on.
            while (header.length() < 13) {
                header = "0" + header;
            }
            return header + TIME_CONNECTOR + saveTime+ SEPARATOR;
        }

        private static boolean isExpired(byte[] data) {
            String[] pieces = splitHeader(data);
            // Data without a header never expires.
            if (pieces != null && pieces.length == 2) {
                String temp = pieces[0];
                // Strips the leading zeros added by the padding before parsing.
                while (temp.startsWith("0")){
                    temp = temp.substring(1,temp.length());
                }
                long saveTime = Long.valueOf(temp);
                // An entry expires once now passes write time + lifetime * 1000. Example: written
                // at time T with lifetime 60, it expires after T + 60000 ms.
                return System.currentTimeMillis() > saveTime + Long.valueOf(pieces[1]) * 1000;
            }
            return false;
        }

        private static byte[] unpack(byte[] data) {
            if (hasHeader(data)) {
                // The first space byte in the array ends the header, so the payload is everything
                // after it.
                return copyRange(data, indexOf(data, SEPARATOR) + 1, data.length);
            } else {
                return data;
            }
        }

        private static boolean hasHeader(byte[] array) {
            // A header needs 13 digits, the connector, at least one lifetime character and the
            // space, which is 16 bytes at least; hence length > 15.
            if (array == null || array.length <= 15) {
                return false;
            }
            // The first space must come after index 14, which leaves at least one lifetime
            // character between the connector and the space.
            return (array[13] == TIME_CONNECTOR && indexOf(array, SEPARATOR) > 14);
        }

        private static String[] splitHeader(byte[] array) {
            if (!hasHeader(array)) return null;
            String timeStamp = new String(copyRange(array, 0, 13));
            String saveTime = new String(copyRange(array, 14, indexOf(array, SEPARATOR)));
            return new String[]{timeStamp, saveTime};
        }

        private static int indexOf(byte[] array, char c) {
            // Compares each byte with the char value, so it matches single-byte ASCII characters
            // such as '-' and ' '; returns -1 when there is no match.
            for (int i = 0; i < array.length; ++i) {
                if (array[i] == c) {
                    return i;
                }
            }
            return -1;
        }

    }
}
