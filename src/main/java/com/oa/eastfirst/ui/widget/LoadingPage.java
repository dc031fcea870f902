/*
 * Abstract frame layout that lays loading, empty, error and refresh-notice views over a
 * subclass-supplied content view, according to an integer state. show() moves the page to the
 * loading state and runs LoadTask on the ThreadPools pool. There the subclass's onLoad produces a
 * PageState, which is passed to the UI thread through LoadingPageStateRunnable. showPage turns the
 * current state into which overlays exist: error and empty views are inflated when their state
 * begins, then removed and nulled when it ends, so each appearance starts from a fresh layout.
 */
package com.oa.eastfirst.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.domain.Holder;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.view.LoadingView;

/**
 * 系统加载界面更新的控件;
 */
public abstract class LoadingPage extends FrameLayout {

    /**
     * Name from the last show() call. LoadTask reads it when it runs, not when it was queued, so a
     * later show() changes what onLoad receives.
     */
    String flag;
    /**
     * Current page state, one of the STATE_ values below; initView starts it at STATE_UNLOAD.
     */
    int state;
    /**
     * Refresh notice, created on demand by initNotifyView and set back to null by
     * hiddenNotifyInfo(false).
     */
    TextView notify_refresh_view_text;
    /**
     * 状态:未加载过
     */
    private int STATE_UNLOAD = 0;
    /**
     * 状态:正在加载
     */
    private int STATE_LOADING = 1;
    /**
     * 状态:加载错误
     */
    private int STATE_ERROR = 2;
    /**
     * 状态:内容为空
     */
    private int STATE_EMPTY = 3;
    /**
     * 状态:加载成功
     */
    private int STATE_SUCCESSED = 4;
    /**
     * The STATE_ values are plain instance ints; values 2 to 5 match the PageState enum's getValue
     * results.
     */
    private int STATE_REFRESH = 5;
    private Context context;
    /**
     * Built by onCreateSuccessedView the first time showPage sees a success or refresh state, then
     * kept.
     */
    private View successedView;
    private View emptyView;
    private View errorView;
    private LoadingView mLoadingProgress;//loading进度
    /**
     * Shared full-size params used when adding the empty and error views.
     */
    private FrameLayout.LayoutParams layoutParams;
    private LinearLayout error_ll_loading;
    private LinearLayout empty_ll_loading;
    private LinearLayout ll_loading;
    /**
     * Read only when the notice view is inflated, so it must be set before the first
     * showNotifyInfo to take effect.
     */
    private boolean isHomePage = false;//是否首页,决定刷新通知的上边距;
    private boolean bShow;

    public LoadingPage(Context context) {
        super(context);
        this.context = context;
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initEmptyView() {
        // 内容为空的界面
        if (null == emptyView) {
            emptyView = View.inflate(context,
                    R.layout.layout_empty, null);
            TextView bt_reload = (TextView) emptyView.findViewById(R.id.bt_reload);
            empty_ll_loading = (LinearLayout) emptyView.findViewById(R.id.ll_empty);
            bt_reload.setOnClickListener(new LoadingPageRetryListener(LoadingPage.this));
            addView(emptyView, layoutParams);
        }
    }

    private void initErrorView() {
        // 加载失败的界面
        if (null == errorView) {
            errorView = View.inflate(context,
                    R.layout.layout_empty, null);
            TextView bt_reload = (TextView) errorView.findViewById(R.id.bt_reload);
            error_ll_loading = (LinearLayout) errorView.findViewById(R.id.ll_empty);
            bt_reload.setOnClickListener(new LoadingPageRefreshListener(LoadingPage.this));
            addView(errorView, layoutParams);
        }
    }

    private void initNotifyView() {
        if (null == notify_refresh_view_text) {
            notify_refresh_view_text = (TextView) View.inflate(context, R.layout.layout_refresh_notify, null);
            FrameLayout.LayoutParams paramsNotify = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin is fixed at inflation: on the home page the notice sits one title
            // height down, otherwise at the top edge.
            if (isHomePage) {
                paramsNotify.topMargin = getResources().getDimensionPixelSize(R.dimen.title_height);
            }
            addView(notify_refresh_view_text, paramsNotify);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 未加载任何数据的状态
        state = STATE_UNLOAD;
        showSafePage();
    }

    @SuppressLint("ResourceAsColor")
    private void setEmptyViewMode() {
        if (empty_ll_loading != null) {
            // BaseApplication.cacheEnabled selects the night background colour; otherwise
            // item_unselected is used.
            if (BaseApplication.cacheEnabled) {
                UiUtils.setViewBackground(empty_ll_loading, R.color.night_refresh_header_background);
            } else {
                UiUtils.setViewBackground(empty_ll_loading, R.color.item_unselected);
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setErrorViewMode() {
        if (error_ll_loading != null) {
            if (BaseApplication.cacheEnabled) {
                UiUtils.setViewBackground(error_ll_loading, R.color.night_refresh_header_background);
            } else {
                UiUtils.setViewBackground(error_ll_loading, R.color.item_unselected);
            }
        }
    }

    /**
     * 根据不同的状态显示
     */
    final void showPage() {
        // Holder.flag is 1 after every showPage pass except in the empty state, where it is reset
        // to 0 below.
        Holder.flag = 1;
        // 显示错误的界面
        if (state == STATE_ERROR) {
            // The empty view is removed and nulled here, so a later empty state inflates a fresh
            // one, and the spinner is dropped as well.
            initErrorView();
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    emptyView = null;
                }
            }
            hideLoadingProgress();
        }
        // 没有加载数据的界面.
        else if (state == STATE_UNLOAD || state == STATE_LOADING) {
            // Unload and loading keep neither overlay; the spinner is left untouched and is shown
            // separately through showLoadingProgress.
            if (errorView != null) {
                errorView.setVisibility(GONE);
                if (errorView.getParent() != null) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                    errorView = null;
                }
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    emptyView = null;
                }
            }
        } else if (state == STATE_EMPTY) {
            // Mirrors the error branch with the roles swapped: the empty view is shown and the
            // error view is removed and nulled.
            initEmptyView();
            Holder.flag = 0;
            // 显示empty界面
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // 隐藏其他界面
            if (errorView != null) {
                errorView.setVisibility(GONE);
                if (errorView.getParent() != null) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                    errorView = null;
                }
            }

            // 隐藏加载中的界面
            hideLoadingProgress();
        }

        // The content view is built lazily, so a page that only loads, fails or is empty never
        // calls onCreateSuccessedView.
        if (successedView == null
                && (state == STATE_SUCCESSED || state == STATE_REFRESH)) {
            successedView = onCreateSuccessedView();
        }

        if (successedView != null) {
            // Any state other than success or refresh hides the content view with GONE.
            successedView.setVisibility(state == STATE_SUCCESSED || state == STATE_REFRESH
                    ? View.VISIBLE : View.GONE);
            //刷新数据列表
            if (state == STATE_SUCCESSED) {
                // Only STATE_SUCCESSED refreshes the list; STATE_REFRESH shows the content without
                // calling refreshListView.
                refreshListView();
            }
        }
    }

    /**
     * 隐藏正在刷新的界面
     */
    public void hiddenNotifyInfo(boolean animation) {
        // Without animation the notice is removed at once and nulled, so the next showNotifyInfo
        // inflates a new one.
        if (!animation) {
            if (notify_refresh_view_text != null) {
                notify_refresh_view_text.setVisibility(GONE);
                if (notify_refresh_view_text.getParent() != null) {
                    ((ViewGroup) notify_refresh_view_text.getParent()).removeView(notify_refresh_view_text);
                }
            }
            notify_refresh_view_text = null;
        } else {
            // Slides the notice up by its own height (Y from 0 to -1 of itself) over 750 ms on an
            // accelerating curve; LoadingPageAnimationListener receives its events.
            TranslateAnimation animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    -1f);
            animation1.setDuration(750L);
            animation1.setInterpolator(new AccelerateInterpolator(0.6f));
            animation1.setAnimationListener(new LoadingPageAnimationListener(this));
            // The Handler binds to the calling thread's Looper, so this branch needs a thread that
            // has one. The animation is handed to LoadingPageStartAnimationRunnable 50 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new LoadingPageStartAnimationRunnable(this, animation1), 50);
        }
    }

    /**
     * 影藏加载中的进度条
     */
    public void hideLoadingProgress() {
        // Removing and nulling the spinner means showLoadingProgress inflates a new one next time.
        if (null != mLoadingProgress) {
            mLoadingProgress.setVisibility(View.GONE);
            removeView(mLoadingProgress);
            mLoadingProgress = null;
        }
    }

    /**
     * 是否显示出错视图
     */
    public boolean isShowErrorView() {
        // True only while an error view exists and is VISIBLE; showLoadingProgress checks it so it
        // does not cover an error.
        return (errorView != null && errorView.getVisibility() == View.VISIBLE);
    }

    /**
     * 当加载连接网络成功的布局创建
     */
    public abstract View onCreateSuccessedView();

    /**
     * 是否首页
     */
    public void setIsHomePage(boolean isHomePage) {
        this.isHomePage = isHomePage;
    }

    @SuppressLint("ResourceAsColor")
    public void setLoadingViewMode() {
        if (ll_loading != null) {
            if (BaseApplication.cacheEnabled) {
                UiUtils.setViewBackground(ll_loading, R.color.night_refresh_header_background);
            } else {
                UiUtils.setViewBackground(ll_loading, R.color.item_unselected);
            }
        }
    }

    /**
     * Applies the day or night background to each overlay that exists at call time. Views inflated
     * later keep their layout's own background until setMode runs again.
     */
    public void setMode() {
        setErrorViewMode();
        setLoadingViewMode();
        setEmptyViewMode();
    }

    public void setRefreshStateView() {
        // Hides the notice without removing it, unlike hiddenNotifyInfo(false), so the same
        // TextView stays attached.
        if (notify_refresh_view_text != null) {
            notify_refresh_view_text.setVisibility(GONE);
        }
        if (successedView != null) {
            successedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求加载连网数据的时候
     */
    public void show(String name) {
        this.flag = name;
        // Example: a page in STATE_SUCCESSED is reset to unload, then set to loading, and a
        // LoadTask is queued. A call made while already loading queues nothing, so overlapping
        // show() calls start one load.
        int oldState = state;
		/*
         * 如果当前状态是出错/为空/成功/刷新,则重置为未加载
		 */
        if (state == STATE_EMPTY || state == STATE_ERROR || state == STATE_SUCCESSED || state == STATE_REFRESH) {
            state = STATE_UNLOAD;
        }

        if (state == STATE_UNLOAD) {
            state = STATE_LOADING;
            ThreadPools.getPool().execute(new LoadTask());
        }

		/*
		 * 如果原来的状态是出错,重新显示页面
		 */
        if (oldState == STATE_ERROR) {
            // Coming from an error, LoadingPageShowRunnable is posted now rather than waiting for
            // the load result.
            showSafePage();
        }

    }

    public void showErrorView(boolean isShow) {
        // The error view is created first if needed, so both branches below act on a view that
        // exists.
        initErrorView();
        bShow = isShow;
        if (isShow) {
            hideLoadingProgress();
        }
        if (errorView != null) {
            errorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                // bringToFront draws it above the content and notice views added before it.
                errorView.bringToFront();
            } else {
                // Hiding removes and nulls the error view, so a later showErrorView(true) inflates
                // a new one.
                if (errorView.getParent() != null) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                }
                errorView = null;
            }
        }
    }

    /**
     * 显示正在加载的布局
     */
    public void showLoadingProgress() {
        // No spinner appears while an error or empty overlay is visible.
        if (isShowErrorView()) {
            return;
        }
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (null == mLoadingProgress) {
            // Inflated once from activity_view_demo and centred at its own size; later calls only
            // make it visible.
            mLoadingProgress = (LoadingView) View.inflate(context, R.layout.activity_view_demo, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(mLoadingProgress, params);
        }
        if (mLoadingProgress.getVisibility() != View.VISIBLE) {
            mLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示正在刷新的界面
     */
    public void showNotifyInfo(String info) {
        // Creates the notice if needed and raises it above the other children each time it is
        // shown.
        initNotifyView();
        notify_refresh_view_text.setVisibility(VISIBLE);
        notify_refresh_view_text.setText(info);
        notify_refresh_view_text.bringToFront();
    }

    public void showSafePage() {
        UiUtils.runOnUiThread(new LoadingPageShowRunnable(this));
    }

    /**
     * 显示加载成功对应的布局.
     */
    public void showSuccessedView(boolean isShow) {
        if (successedView != null) {
            // INVISIBLE keeps the content's space in the layout, unlike the GONE that showPage
            // uses.
            successedView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 定义枚举类型
     */
    public enum PageState {
        /**
         * Only outcome states exist here, so onLoad cannot report unload or loading.
         */
        STATE_ERROR(2), STATE_EMPTY(3), STATE_SUCCESSED(4),
        STATE_REFRESH(5);
        private int value = 0;

        PageState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 加载数据的任务
     */
    class LoadTask implements Runnable {
        // The page whose state the result sets (LoadingPageStateRunnable reads it).
        final LoadingPage page = LoadingPage.this;

        @Override
        public void run() {
            // Runs on the pool thread, so onLoad executes off the UI thread; its result and this
            // task go to UiUtils.runOnUiThread inside LoadingPageStateRunnable.
            PageState loadedResult = onLoad(flag);
            UiUtils.runOnUiThread(new LoadingPageStateRunnable(this, loadedResult));
        }
    }

    /**
     * 加载数据并返回加载结果状态
     */
    public abstract PageState onLoad(String p);


    /**
     * 加载成功时刷新列表的回调方法
     */
    public abstract void refreshListView();
}
