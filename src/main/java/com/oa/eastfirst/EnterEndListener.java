/*
 * Finishes the enter animation by updating the stack activity's shared windows list and then
 * closing that activity; only the end callback does anything.
 */
package com.oa.eastfirst;

import android.animation.Animator;

import com.oa.eastfirst.domain.WindowInfo;
import com.oa.eastfirst.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * The new window has slid in: it joins the stack as the selected window and the stack closes, so
 * the main screen shows it.
 */
class EnterEndListener implements Animator.AnimatorListener {
    final StackViewActivity activity;
    final WindowInfo info;

    EnterEndListener(StackViewActivity activity, WindowInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Exactly one window stays selected: every other window is cleared before the new one is
        // marked.
        for (WindowInfo window : activity.windows) {
            window.isSelected = false;
        }
        info.isSelected = true;
        // The contains check keeps a window that is already listed from being added twice or
        // firing a second count event.
        if (!activity.windows.contains(info)) {
            activity.windows.add(info);
            // The bar's window count follows, as it does when a window is closed.
            EventBus.getDefault().post(AppConfig.WINDOW_COUNT_EVENT);
        }
        activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
