/*
 * Provides one shared task runner, created on the first getPool call under a lock. It wraps a
 * ThreadPoolExecutor with 5 core and 10 maximum threads, whose extra threads stop after 3 ms idle.
 */
package com.oa.eastfirst.home;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static ThreadPoolRunner pool;
    private static Object lock = new Object();

    public static ThreadPoolRunner getPool() {
        synchronized (lock) {
            if (pool != null) {
                return pool;
            }
            pool = new ThreadPoolRunner(5, 10, 3L);
        }

        return pool;
    }

    public static class ThreadPoolRunner {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        public ThreadPoolRunner(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public void execute(Runnable runnable) {
            // Null tasks are ignored.
            if (runnable == null) {
                return;
            }
            // The executor is built on the first execute and rebuilt if it has been shut down.
            if (executor == null || executor.isShutdown()) {
                // Up to 10 tasks wait in the queue, and threads beyond the 5 core ones start only
                // once it is full. When 10 threads are busy and the queue is full, the oldest
                // waiting task is dropped to admit the new one.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(10), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            executor.execute(runnable);
        }
    }
}
