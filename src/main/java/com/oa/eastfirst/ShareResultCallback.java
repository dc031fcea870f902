/*
 * Each outcome of a share arrives on its own callback. Completion and error each raise a different
 * bottom toast.
 */
package com.oa.eastfirst;

import java.util.HashMap;

import cn.sharesdk.customshare.ShareCompleteImpl;
import cn.sharesdk.framework.Platform;

import com.miraria.mobiletool.ToastUtil;

/**
 * Tells the user how a share from the income screen ended; a cancel needs no word.
 */
class ShareResultCallback implements ShareCompleteImpl {

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // The platform, action and returned data are ignored, so every platform gets the same
        // toast.
        ToastUtil.showBottomToast("分享成功");
    }

    @Override
    public void onError() {
        ToastUtil.showBottomToast("分享失败");
    }

    @Override
    public void onCancel() {
    }
}
