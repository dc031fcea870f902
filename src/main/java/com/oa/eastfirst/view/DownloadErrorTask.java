/*
 * Runnable posted to the panel's UI handler that shows a short download-error toast in the
 * activity reached through the download thread's listener.
 */
package com.oa.eastfirst.view;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;

class DownloadErrorTask
    implements Runnable
{

    @Override
    public void run()
    {
        ToastUtils.showShortToast(task.listener.outer.activity, R.string.download_error);
    }

    final DownloadThread task;

    DownloadErrorTask(DownloadThread downloadthread)
    {
        task = downloadthread;
    }
}
