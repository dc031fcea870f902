/*
 * Makes the load-more footer VISIBLE as soon as its slide-in animation starts; the footer begins
 * GONE after initView, and startLoadMore attaches this listener.
 */
package com.zalbedor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FooterAnimatorListener extends AnimatorListenerAdapter {
	/**拉动加载更多视图*/
	final PullLoadMoreRecyclerView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拉动加载更多视图
	 */
	FooterAnimatorListener(PullLoadMoreRecyclerView owner) {
        this.owner = owner;
    }

	/**
	 * 动画播放开始事件
	 * 
	 * @param animation 动画对象
     */
    @Override
    public void onAnimationStart(Animator animation) {
        owner.footerView.setVisibility(View.VISIBLE);
    }
}
