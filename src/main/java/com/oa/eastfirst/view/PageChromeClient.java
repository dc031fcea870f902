/*
 * Browser callbacks for the X5 web view, all reading and writing state kept on the shared
 * SuggestionController: its loading view, full-screen view and callback, progress counters, title
 * and listener. Script alerts and confirms become app dialogs whose buttons settle the JsResult.
 * Video full screen swaps the web view for an overlay container taken from MainActivity and forces
 * landscape, and hiding reverses each step in portrait. Real page progress is merged with the
 * controller's simulated progress, titles go to history and the listener, and file pickers park
 * their callback on the controller before starting a system chooser.
 */
package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.util.AlertDialogHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class PageChromeClient extends WebChromeClient {
    final SuggestionController manager;
    /**
     * Assigned in onShowCustomView just before customView is set, so onHideCustomView, which
     * returns early while customView is null, finds it assigned.
     */
    private FrameLayout fullScreenContainer;

    PageChromeClient(SuggestionController manager) {
        this.manager = manager;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the controller, so later video loads reuse the same view.
        if (manager.loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(manager.context);
            manager.loadingView = inflater.inflate(R.layout.layout_progress, null);
        }
        return manager.loadingView;
    }

    @Override
    public void onHideCustomView() {
        // Nothing to undo when no full-screen view is showing, which also covers repeated hide
        // calls.
        if (manager.customView == null)
            return;
        ((Activity) manager.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        manager.customView.setVisibility(View.GONE);
        fullScreenContainer.removeView(manager.customView);
        manager.customView = null;
        fullScreenContainer.setVisibility(View.GONE);
        // Notifies the callback stored by onShowCustomView that the full-screen view is gone.
        manager.customViewCallback.onCustomViewHidden();
        // Show the webview
        manager.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        AlertDialogHelper d = null;
        try {
            d = new AlertDialogHelper(manager.context);
            d.setTips(manager.context.getString(R.string.IeConfirmDlg)).setContent(s1).
                    setPositiveButton(manager.context.getString(R.string.Confirm), new JsAlertConfirmListener(this, jsResult)).
                    setNegativeButton(manager.context.getString(R.string.Cancel), new JsAlertCancelListener(this, jsResult)).show();
        } catch (Exception ignored) {

        }
        // True tells the engine the app handles the alert itself; the dialog buttons later settle
        // jsResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        // Unlike onJsAlert, building the dialog is not wrapped in a try, so an exception here
        // reaches the engine.
        AlertDialogHelper d = new AlertDialogHelper(manager.context);
        d.setTips(manager.context.getString(R.string.IeSelectDlg)).setContent(s1).setIcon(R.drawable.icon_question).
                setPositiveButton(manager.context.getString(R.string.Confirm), new JsConfirmOkListener(this, jsResult)).
                setNegativeButton(manager.context.getString(R.string.Cancel), new JsConfirmCancelListener(this, jsResult)).show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // The simulated counter drives the bar until either value passes 90: with progress 40 and
        // newProgress 70 the bar shows 40; once newProgress is 95 it shows 95 and progressFinished
        // stops ProgressHandler's ticks.
        if (manager.progress <= 90 && newProgress <= 90) { // 两者都未超过90，优先采用模拟进度
            manager.progressFinished = false;
            manager.progressBar.setProgress(manager.progress); // 继续模拟进度条加载
        } else {
            manager.progressFinished = true;
            manager.progressBar.setProgress(newProgress); // 进度已结束，采用网页进度
        }
        // At 100 the bar hides; any lower value shows it again, as when a new load begins.
        if (newProgress == 100) {
            manager.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (manager.progressBar.getVisibility() != View.VISIBLE) {
                manager.progressBar.setVisibility(View.VISIBLE);
            }
        }

        manager.onLoadingChanged(false);
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // History is saved before the title is cached; saveHistory skips empty titles and honours
        // the no-history setting.
        manager.saveHistory(webView, s);

        manager.title = s;
        if (manager.listener != null) {
            manager.listener.updateTitle(manager.title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        super.onReceivedTouchIconUrl(webView, s, b);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        ((Activity) manager.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The web view is hidden and landscape forced even when the new view is rejected just
        // below.
        manager.webView.setVisibility(View.GONE);

        // if a view already exists then immediately terminate the new one
        if (manager.customView != null) {
            // Only one full-screen view at a time: a second one is dismissed at once through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }
        // Current display size, used so both the overlay and the player view fill the screen.
        int i = ((Activity) manager.context).getWindowManager().getDefaultDisplay().getWidth();
        int j = ((Activity) manager.context).getWindowManager().getDefaultDisplay().getHeight();

        // Requires the context to be a MainActivity; any other Activity throws ClassCastException
        // here.
        fullScreenContainer = ((MainActivity) manager.context).getOverlayLayout();

        fullScreenContainer.bringToFront();
        fullScreenContainer.setLayoutParams(new RelativeLayout.LayoutParams(i, j));
        fullScreenContainer.addView(view, new ViewGroup.LayoutParams(i, j));

        manager.customView = view;
        manager.customViewCallback = callback;
        fullScreenContainer.setVisibility(View.VISIBLE);

        manager.webView.setVideoFullScreen(manager.context, true);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The callback is stored before the chooser starts; the pick comes back to the activity
        // under request code 1000.
        manager.setUploadCallback(uploadMsg);

        Intent chooseIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type, limited to openable items, so the chooser lists every app that can return
        // a file stream.
        chooseIntent.setType("*/*");

        ((Activity) manager.context).startActivityForResult(Intent.createChooser(chooseIntent,
                "choose files"), 1000);
    }
}
