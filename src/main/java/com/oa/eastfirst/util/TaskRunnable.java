/*
 * Wraps a Task so it can be used where a Runnable is expected, such as an animator's end action;
 * each run calls execute once.
 */
package com.oa.eastfirst.util;

import com.oa.eastfirst.e.Task;

/**
 * Runs a Task as the end action of an animation; a null task does nothing.
 */
final class TaskRunnable implements Runnable {
    final Task task;

    TaskRunnable(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.execute();
        }
    }
}
