/*
 * On a dialog click, records a download entry and dismisses the dialog. It builds a FileInfo for
 * the path, name and URL, and lets JsonParser supply the stored or new record. It then marks that
 * record installed ("1") or not ("0") and saves it with DownloadDao.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.DialogInterface;

import com.oa.eastfirst.database.DownloadDao;
import com.oa.eastfirst.entity.FileInfo;

final class FileInfoClickListener implements android.content.DialogInterface.OnClickListener {
    final Context context;
    final String fileName;
    final String path;
    final String url;

    /**
     * Arguments arrive in the order path, file name, URL, then context.
     */
    FileInfoClickListener(String s, String s1, String s2, Context context) {
        path = s;
        fileName = s1;
        url = s2;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        FileInfo fileinfo = new FileInfo();
        fileinfo.setPath(path);
        fileinfo.setName(fileName);
        fileinfo.setUrl(url);
        fileinfo = JsonParser.getOrCreateInfo(context, path, fileinfo);
        String s = JsonParser.getPackageName(context, path);
        // Status "1" needs both a package name resolved for path and that package being installed.
        if (s != null && JsonParser.isInstalled(context, JsonParser.getPackageName(context, path))) {
            fileinfo.setStatus("1");
        } else {
            fileinfo.setStatus("0");
        }
        fileinfo.setPackageName(s);
        (new DownloadDao(context)).save(fileinfo);
        dialoginterface.dismiss();
    }
}
