/*
 * On a dialog click, deletes the given file, clears the JsonParser cache and starts
 * DownLoadService with the URL in the intent extras.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.oa.eastfirst.DownLoadService;

import java.io.File;

final class DownloadClickListener implements android.content.DialogInterface.OnClickListener {
    final File file;
    final Context context;
    final String url;

    DownloadClickListener(File file, Context context, String s) {
        this.file = file;
        this.context = context;
        url = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The delete result is ignored, so the service starts even if the file was already gone or
        // could not be deleted.
        file.delete();
        JsonParser.clearCache(context);
        Intent intent = new Intent();
        intent.setClass(context, DownLoadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
