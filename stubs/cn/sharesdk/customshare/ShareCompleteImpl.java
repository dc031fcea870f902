// Stand-in for ShareSDK's customised share UI callback cn.sharesdk.customshare.ShareCompleteImpl,
// which no registry serves.
package cn.sharesdk.customshare;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public interface ShareCompleteImpl {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError();

    void onCancel();
}
