/*
 * Flips a task's expanded state when its title bar is tapped, redraws the list, then turns the
 * row's arrow with a linear 300 ms animation.
 */
package com.oa.eastfirst.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oa.eastfirst.entity.TaskInfo;

class TaskToggleListener implements View.OnClickListener
{
    final TaskAdapter adapter;
    final TaskInfo.TaskBean task;
    final TaskAdapter.TaskViewHolder holder;

    TaskToggleListener(TaskAdapter taskAdapter, TaskInfo.TaskBean task, TaskAdapter.TaskViewHolder holder)
    {
        super();
        adapter = taskAdapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // The flag is flipped first because RotationUpdateListener reads it on every frame to
        // choose a direction; notifyDataSetChanged then rebinds the rows to the new state before
        // the animation drives the arrow.
        task.setShowDetail(!task.isShowDetail());
        adapter.notifyDataSetChanged();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new RotationUpdateListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
