/*
 * Attaches the download fragment to its service: on connect it takes the service from the binder,
 * stores it on the fragment and sends message 0 so the fragment's handler reloads rows with the
 * service set.
 */
package com.oa.eastfirst.fragemnt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oa.eastfirst.DownLoadService;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadFragment fragment;

    DownloadServiceConnection(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownLoadService.DownloadBinder binder = (DownLoadService.DownloadBinder) service;
        fragment.downloadService = binder.getService();
        // The service is stored before the message is sent, so the handler already sees it.
        fragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
