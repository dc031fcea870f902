/*
 * Passes the tapped task and its task code to TaskActivity.onTaskClicked when a task row's go
 * button is pressed.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.entity.TaskInfo;

class TaskGoClickListener implements View.OnClickListener
{
    final TaskAdapter adapter;
    final TaskInfo.TaskBean task;

    TaskGoClickListener(TaskAdapter taskAdapter, TaskInfo.TaskBean task1)
    {
        super();
        adapter = taskAdapter;
        task = task1;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.onTaskClicked(task.getTaskCode(), task);
    }
}
