/*
 * Builds the intents and share panels that the news screens use. open and createShare work on one
 * TopNewsInfo and pick its picture through imageOf. The static share methods all end in
 * shareInvite with the link from inviteUrl, and differ only in the target platform and the task
 * callback. Where a platform is named, the static fields CustomShare.sCurShareName and
 * CustomShare.isShareing are written before show() is called. shareFaceToFace instead draws the
 * link into an image file and hands its path to ImageShareActivity.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ImageShareActivity;
import com.oa.eastfirst.NewsDetailActivity;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.domain.Image;
import com.oa.eastfirst.domain.TopNewsInfo;

import java.util.List;

import cn.sharesdk.customshare.CustomShare;
import cn.sharesdk.customshare.ShareCompleteImpl;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Opens a news item in NewsDetailActivity and shares news or the user's invite link through the
 * share panel, one platform at a time where the caller names it.
 */
public class TopNewsOpener {
    /**
     * ShareSDK's name of the WeChat moments platform.
     */
    public static final String WECHAT_MOMENTS = "WechatMoments";
    /**
     * Share type the panel takes for a web page with title, text and image.
     */
    private static final String SHARE_TYPE_WEBPAGE = "5";
    /**
     * Share type the panel takes for a picture alone.
     */
    private static final String SHARE_TYPE_IMAGE = "2";

    /**
     * Used to build the intents and panels and to start NewsDetailActivity; it is held for the
     * object's whole lifetime.
     */
    private final Activity activity;

    public TopNewsOpener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passes the extras that NewsDetailActivity reads: url, newsType, ImageUrl and ContentText.
     */
    public void open(TopNewsInfo info) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("url", info.getUrl());
        intent.putExtra("newsType", info.getType());
        // imageOf may return null, and the extra is then present with a null value.
        intent.putExtra("ImageUrl", imageOf(info));
        intent.putExtra("ContentText", info.getTopic());
        activity.startActivity(intent);
    }

    /**
     * Shows the share panel for the news item and returns it, so the caller can tell on its
     * return whether a share went out.
     */
    public CustomShare createShare(TopNewsInfo info) {
        // No completion callback is passed, so a success report has to come from the caller
        // calling onShareSuccess.
        CustomShare cs = new CustomShare(activity, SHARE_TYPE_WEBPAGE, null);
        cs.setTitle(info.getTopic());
        cs.setTitleUrl(info.getUrl());
        cs.setText(info.getSource());
        cs.setImageUrl(imageOf(info));
        cs.setDefaultShareType();
        cs.setUrl(info.getUrl());
        cs.show();
        return cs;
    }

    /**
     * Reports a finished news share with the platform it went to.
     */
    public void onShareSuccess(String platformName) {
        // For example, WECHAT_MOMENTS gives the label share_success_WechatMoments under the
        // news_detail event.
        EventTracker.track(activity, "news_detail", 2, "share_success_" + platformName);
    }

    public static void shareToWechat(Activity activity) {
        // A null callback means no task is credited when the share ends.
        shareInvite(activity, Wechat.NAME, null);
    }

    public static void shareToWechatMoments(Activity activity) {
        shareInvite(activity, WECHAT_MOMENTS, null);
    }

    public static void shareToQQ(Activity activity) {
        shareInvite(activity, QQ.NAME, null);
    }

    public static void shareToSina(Activity activity) {
        shareInvite(activity, SinaWeibo.NAME, null);
    }

    /**
     * The "share to moments" task: done when the share completes.
     */
    public static void shareToCircle(Activity activity) {
        shareInvite(activity, WECHAT_MOMENTS, new TaskShareCallback("new_CircleOfFriends"));
    }

    /**
     * The daily "share to a friend" task: done when the share completes.
     */
    public static void openShareRevenue(Context context) {
        // This is the same invite share as shareToWechat, with the task callback attached.
        shareInvite(context, Wechat.NAME, new TaskShareCallback("ShareRevenue"));
    }

    /**
     * Face to face: the invite is drawn into an image that the other person scans from the
     * screen.
     */
    public static void shareFaceToFace(Activity activity) {
        // The user name, the invite link and the fixed name share_face.png go to ShareImageUtil.
        // The path it returns is passed on unchecked as the imgPath extra.
        String path = ShareImageUtil.createShareImage(activity, UserSession.getUserName(activity),
                inviteUrl(activity), "share_face.png", 0xff000000, 60, 200);
        Intent intent = new Intent(activity, ImageShareActivity.class);
        intent.putExtra("imgPath", path);
        activity.startActivity(intent);
    }

    /**
     * Shares a picture file to the named platform; the callback hears how it ended.
     */
    public static void shareImage(Activity activity, String platformName, String imagePath, ShareCompleteImpl callback) {
        CustomShare cs = new CustomShare(activity, SHARE_TYPE_IMAGE, callback);
        cs.setTitle(activity.getString(R.string.app_name));
        cs.setImagePath(imagePath);
        // This is static state on CustomShare, shared by every panel. It is written before show(),
        // and the values stay set after this method returns.
        CustomShare.sCurShareName = platformName;
        CustomShare.isShareing = true;
        cs.show();
    }

    /**
     * Package-private: shareFaceToFace and shareInvite both build their link here, so both carry
     * the same user name.
     */
    static String inviteUrl(Context context) {
        // The same invite link MasterActivity copies to the clipboard.
        return "https://api.app.example/API/Help/ShareApp.aspx?UserName="
                + UserSession.getUserName(context);
    }

    /**
     * Opens the share panel with the invite link; platformName is the platform the share goes
     * to, or null to let the user choose.
     */
    static void shareInvite(Context context, String platformName, ShareCompleteImpl callback) {
        // The one link fills the title link, the text and the page link alike; the title is the
        // app name.
        String url = inviteUrl(context);
        CustomShare cs = new CustomShare(context, SHARE_TYPE_WEBPAGE, callback);
        cs.setTitle(context.getString(R.string.app_name));
        cs.setTitleUrl(url);
        cs.setText(url);
        cs.setUrl(url);
        cs.setDefaultShareType();
        // A null platformName lets the user choose, and the two static target fields are then not
        // written.
        if (platformName != null) {
            CustomShare.sCurShareName = platformName;
            CustomShare.isShareing = true;
        }
        cs.show();
    }

    /**
     * Prefers the item's own imageUrl, then the src of the first miniimg entry, else null. For
     * example, an empty imageUrl with two miniimg entries yields the first entry's src.
     */
    private static String imageOf(TopNewsInfo info) {
        if (!TextUtils.isEmpty(info.getImageUrl())) {
            return info.getImageUrl();
        }
        List<Image> images = info.getMiniimg();
        if (images != null && !images.isEmpty()) {
            return images.get(0).getSrc();
        }
        return null;
    }
}
