/*
 * Callback for the invite form's XML config request; on success it writes two texts to the
 * activity's views and starts loading the icon image.
 */
package com.oa.eastfirst;

import com.androidquery.util.XmlDom;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.util.ImageLoader;

/**
 * Fills the invite form's tips, description and icon from the server's XML window info
 * (success, tips, des, icon); without success the form keeps its layout texts.
 */
class InviteConfigCallback implements NetworkHelper.RequestCallback<XmlDom> {
    final InviteActivity activity;

    InviteConfigCallback(InviteActivity inviteActivity) {
        this.activity = inviteActivity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(XmlDom xml, String url) {
        // Success means the exact text "1"; a null document or any other value leaves the form as
        // it is.
        if (xml == null || !"1".equals(xml.text("success"))) {
            return;
        }
        activity.tv_tips.setText(xml.text("tips"));
        activity.tv_des.setText(xml.text("des"));
        ImageLoader.loadUrl(activity, xml.text("icon"), activity.iv_icon);
    }

    /**
     * Errors are silent, and the form stays usable with its layout texts.
     */
    @Override
    public void onError(NetworkHelper.ErrorType type, String message, String url) {
    }

    @Override
    public void onEnd(String url) {
    }
}
