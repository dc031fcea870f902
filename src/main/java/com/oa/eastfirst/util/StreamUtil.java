/*
 * Closes a possibly null stream, logging a close failure instead of throwing it.
 */
package com.oa.eastfirst.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams in finally blocks without a second try.
 */
public class StreamUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.logException(e);
        }
    }
}
