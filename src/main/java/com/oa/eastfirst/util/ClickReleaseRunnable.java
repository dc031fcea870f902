/*
 * Animates the view's scale back to 1 over 100 ms and, when that animation ends, runs the task
 * through a TaskRunnable.
 */
package com.oa.eastfirst.util;

import android.view.View;

import com.oa.eastfirst.e.Task;

/**
 * Second half of JsonParser.playClickAnimation: grows the view back, then runs the task.
 */
final class ClickReleaseRunnable implements Runnable {
    final View view;
    final Task task;

    ClickReleaseRunnable(View view, Task task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void run() {
        // The task runs once the view is full size again, not at the moment of the tap.
        view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(new TaskRunnable(task)).start();
    }
}
