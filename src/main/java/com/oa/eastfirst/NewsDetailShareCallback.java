/*
 * Reports a finished share when run. It acts only if a share is in progress through WeChat or QQ
 * and customShare is set. It then notifies shareHelper, resets the static share state, drops both
 * references and shows a success toast.
 */
package com.oa.eastfirst;

import cn.sharesdk.customshare.CustomShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.miraria.mobiletool.ToastUtil;

class NewsDetailShareCallback implements Runnable {
    final NewsDetailActivity activity;

    NewsDetailShareCallback(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void run() {
        if (activity.customShare != null && CustomShare.isShareing && (Wechat.NAME.equals(CustomShare.sCurShareName) || QQ.NAME.equals(CustomShare.sCurShareName))) {
            activity.shareHelper.onShareSuccess(Wechat.NAME);
            // These resets make the guard above fail on a later run, so the same share is not
            // reported twice.
            CustomShare.sCurShareName = "";
            CustomShare.isShareing = false;
            activity.customShare = null;
            activity.shareHelper = null;
            ToastUtil.showBottomToast("分享成功");
        }
    }
}
