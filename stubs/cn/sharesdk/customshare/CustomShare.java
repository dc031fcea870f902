// Stand-in for ShareSDK's customised share panel cn.sharesdk.customshare.CustomShare, which no
// registry serves. Sharing is a remote service that is not available here: show() keeps no share
// going and answers the given callback (if any) with onError.
package cn.sharesdk.customshare;

import android.content.Context;
import android.util.Log;

public class CustomShare {
    private static final String TAG = "CustomShare";

    /** True while a share started by the panel is in progress. */
    public static boolean isShareing;
    /** Name of the platform the running share goes to. */
    public static String sCurShareName = "";

    private final Context context;
    private final String type;
    private final ShareCompleteImpl callback;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;

    public CustomShare(Context context, String type, ShareCompleteImpl callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDefaultShareType() {
    }

    public void show() {
        Log.d(TAG, "share service not available: " + sCurShareName + " " + title + " " + url + " " + imagePath);
        isShareing = false;
        sCurShareName = "";
        if (callback != null) {
            callback.onError();
        }
    }
}
