/*
 * Pauses, resumes and queries the active tab of MainActivity's web view. Each method reaches the
 * tab through getWebView().scrollListener, a WebSearchPanel, and then its SuggestionController. A
 * step is skipped when the panel or the controller is null. Pause and resume also drive the X5
 * extension of the controller's webView when that extension is present.
 */
package com.oa.eastfirst.view.browser;

import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.view.SuggestionController;
import com.oa.eastfirst.view.WebSearchPanel;

public class WebViewHelper {
    MainActivity activity;

    public WebViewHelper(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the controller's buildSaveUrl result, or null when the panel or controller is
     * missing.
     */
    public SaveUrlBO getCurrentSaveUrl() {
        SaveUrlBO saveUrlBO = null;
        WebSearchPanel mWebSearchPanel = activity.getWebView().scrollListener;

        if (mWebSearchPanel != null) {
            SuggestionController suggestionController = mWebSearchPanel.suggestionController;
            if (suggestionController != null) {
                saveUrlBO = suggestionController.buildSaveUrl();
            }
        }

        return saveUrlBO;
    }

    /**
     * Only pauses the controller; unlike pauseWebView, it leaves the web view's own pause state
     * and timers untouched.
     */
    public void stopTabMedia() {
        if (activity.getWebView() != null) {
            // As in the other methods, the panel and controller are checked for null here.
            WebSearchPanel activePanel = activity.getWebView().scrollListener;
            SuggestionController suggestionController = activePanel != null ? activePanel.getSuggestionController() : null;
            if (suggestionController != null) {
                suggestionController.onPause();
            }
        }
    }

    public void resumeWebView() {
        // Resume runs in this order: the web view first, then the controller's onResume, then the
        // X5 extension's DOM objects and activation.
        if (activity.getWebView() != null) {
            activity.getWebView().resumeWebView();
            WebSearchPanel activePanel = activity.getWebView().scrollListener;
            if (activePanel != null) {
                SuggestionController suggestionController = activePanel.suggestionController;
                if (suggestionController != null) {

                    suggestionController.onResume();
                }
                // A null extension skips only the extension calls; the controller has already
                // resumed by this point.
                if (suggestionController != null && suggestionController.webView.getX5WebViewExtension() != null) {
                    suggestionController.webView.getX5WebViewExtension().onResumeActiveDomObject();
                    suggestionController.webView.getX5WebViewExtension().active();
                }
            }
        }
    }

    public void pauseWebView() {
        if (activity.getWebView() != null) {
            // The web view is paused and its timers stopped before the X5 extension pauses native
            // video and active DOM objects.
            activity.getWebView().onPause();
            activity.getWebView().pauseTimers();

            WebSearchPanel activePanel = activity.getWebView().scrollListener;
            if (activePanel != null) {
                SuggestionController suggestionController = activePanel.suggestionController;
                // Only the X5 extension is paused here; the controller's own onPause is called
                // from stopTabMedia, not from this method.
                if (suggestionController != null && suggestionController.webView.getX5WebViewExtension() != null) {
                    suggestionController.webView.getX5WebViewExtension().onPauseNativeVideo();
                    suggestionController.webView.getX5WebViewExtension().onPauseActiveDomObject();
                }
            }
        }
    }
}
