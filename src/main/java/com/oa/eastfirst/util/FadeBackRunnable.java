/*
 * Runs the task through a TaskRunnable, then sets the view's alpha back to fully opaque.
 */
package com.oa.eastfirst.util;

import android.view.View;

import com.oa.eastfirst.e.Task;

/**
 * End of JsonParser.fadeOutView: runs the task, then shows the view again, so that a faded
 * button (the bar's windows button) can be tapped the next time.
 */
final class FadeBackRunnable implements Runnable {
    final View view;
    final Task task;

    FadeBackRunnable(View view, Task task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void run() {
        // The task runs before the alpha is restored.
        new TaskRunnable(task).run();
        view.setAlpha(1f);
    }
}
