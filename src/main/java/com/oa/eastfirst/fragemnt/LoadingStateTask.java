/*
 * Shows the loading progress only when the fragment is visible, attached, not showing its error
 * view and its adapter holds no news yet; in every other case it hides it.
 */
package com.oa.eastfirst.fragemnt;

class LoadingStateTask implements Runnable {
    final NewsFragment fragment;

    LoadingStateTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.userVisible && fragment.isAdded()
                && !fragment.isShowErrorView() && (fragment.newsAdapter == null || fragment.newsAdapter.getNewsData() == null
                || fragment.newsAdapter.getNewsData().size() == 0)) {
            fragment.showLoadingProgress();
        } else {
            fragment.hideLoadingProgress();
        }
    }
}
