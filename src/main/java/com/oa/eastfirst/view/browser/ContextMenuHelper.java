/*
 * Builds the long-press context menu for an X5 WebView and saves images from it. buildContextMenu
 * inflates the browser menu only for image hits. It shows the image group, titles the menu with
 * the image URL and attaches a DownloadMenuItemListener to the download item. When that item is
 * tapped, a data: URI is decoded, written to the app's external downloads folder and registered
 * with DownloadManager. Any other URL is handed to MainActivity.isDownloadable on a pool thread
 * through SaveUrlRunnable.
 */
package com.oa.eastfirst.view.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.home.ThreadPools;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ContextMenuHelper {
    private Activity activity;

    public ContextMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public void buildContextMenu(ContextMenu menu, View v,
                                 ContextMenu.ContextMenuInfo menuInfo) {
        // Views other than a WebView, a null hit result, and unknown or text-field hits all leave
        // the menu empty.
        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            final WebView.HitTestResult result = webView.getHitTestResult();
            if (result == null)
                return;

            int type = result.getType();

            if (type == WebView.HitTestResult.UNKNOWN_TYPE
                    || type == WebView.HitTestResult.EDIT_TEXT_TYPE)
                return;

            // Only image hits get a context menu
            switch (type) {
                default:
                    break;
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                case WebView.HitTestResult.IMAGE_TYPE:
                    // Of the phone, email, geo, anchor, image and select-text groups toggled
                    // below, only the image group ends up visible.
                    activity.getMenuInflater().inflate(R.menu.browsercontext, menu);
                    // For image hits, getExtra holds the image URL, which may be a network address
                    // or a data: URI; both are handled by the listener.
                    final String url = result.getExtra();
                    menu.setGroupVisible(R.id.PHONE_MENU, false);
                    menu.setGroupVisible(R.id.EMAIL_MENU, false);
                    menu.setGroupVisible(R.id.GEO_MENU, false);
                    menu.setGroupVisible(R.id.ANCHOR_MENU, false);
                    menu.setGroupVisible(R.id.IMAGE_MENU, type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || type == WebView.HitTestResult.IMAGE_TYPE);
                    menu.setGroupVisible(R.id.SELECT_TEXT_MENU,
                            type == WebView.HitTestResult.EMAIL_TYPE
                                    || type == WebView.HitTestResult.GEO_TYPE
                                    || type == WebView.HitTestResult.PHONE_TYPE
                                    || type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                    );
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            // Setup the header title
                            menu.setHeaderTitle(url);
                            // The listener captures the URL and the view's private-browsing flag
                            // at the time the menu is built, not at the time it is clicked.
                            MenuItem download = menu.findItem(R.id.download_context_menu_id);
                            download.setOnMenuItemClickListener(
                                    new DownloadMenuItemListener(activity, url, webView.isPrivateBrowsingEnabled()));
                            break;
                    }
            }
        }

    }

    public boolean handleContextItem(MenuItem item) {
        return false;
    }

    /**
     * Per-menu click handler holding the activity, the image URL and the private-browsing flag.
     * activity and url are package-visible because SaveUrlRunnable reads them.
     */
    static class DownloadMenuItemListener implements MenuItem.OnMenuItemClickListener {

        Activity activity;
        String url;
        private boolean privateMode;

        public DownloadMenuItemListener(Activity activity, String url, boolean isPrivate) {
            this.activity = activity;
            this.url = url;
            this.privateMode = isPrivate;
        }

        /**
         * Names the file from the local time to the second, plus the random part
         * File.createTempFile adds. The extension comes from the MIME type, so image/png gives
         * .png and an unknown type gives .dat.
         */
        private File createTempFile(DataUri u) throws IOException {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String fileNameTemplate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-").format(new Date());
            String s = u.getMimeType();
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(s);
            if (extension == null)
                extension = "dat";
            return File.createTempFile(fileNameTemplate, "." + extension, dir);
        }

        private void saveDataUri() {
            DataUri u;
            FileOutputStream os = null;
            // A MalformedURLException from DataUri or an IOException from the file steps ends the
            // save with nothing registered; finally still closes the stream if it was opened.
            try {
                u = new DataUri(url);
                File f = createTempFile(u);
                os = new FileOutputStream(f);
                os.write(u.getData());
                // The file is registered as a completed download. Its title is the file name and
                // its description is the activity title. It is not marked for media scanning and
                // shows no notification.
                DownloadManager dm = (DownloadManager) activity.getSystemService(activity.DOWNLOAD_SERVICE);
                dm.addCompletedDownload(f.getName(), activity.getTitle().toString(), false, u.getMimeType(), f.getAbsolutePath(), u.getData().length, false);

            } catch (MalformedURLException e) {
            } catch (IOException e) {
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // data: URIs are written directly; other URLs are handed off to the thread pool
            if (DataUri.isDataUri(url)) {
                saveDataUri();
            } else {
                // The listener itself is passed so the runnable can read its activity and url on
                // the pool thread.
                ThreadPools.getPool().execute(new SaveUrlRunnable(DownloadMenuItemListener.this));
            }
            return true;
        }

    }
}
