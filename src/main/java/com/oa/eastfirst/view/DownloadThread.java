/*
 * Background thread started for each download request; it asks MainActivity.isDownloadable about
 * the URL off the UI thread and, only when that returns false, posts a DownloadErrorTask to the
 * panel's UI handler.
 */
package com.oa.eastfirst.view;

import com.oa.eastfirst.MainActivity;

class DownloadThread extends Thread
{

    @Override
    public void run()
    {
        if(!MainActivity.isDownloadable(listener.outer.activity, url))
            listener.outer.uiHandler.post(new DownloadErrorTask(this));
    }

    final WebSearchPanel.FileDownloadListener listener;
    final String url;

    DownloadThread(WebSearchPanel.FileDownloadListener filedownloadlistener, String s)
    {
        super();
        listener = filedownloadlistener;
        url = s;
    }
}
