/*
 * Handles the result of a video address request for one player. A non-null model and data with a
 * non-empty address is stored in the player's videoUrl, and then JCVideoPlayer.startPlay is
 * called. Any other success does nothing and shows nothing, and any error shows the network-error
 * toast.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.text.TextUtils;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.VideoUrlData;
import com.oa.eastfirst.net.ResultCallback;

class VideoUrlCallback implements ResultCallback<VideoUrlData> {

    final JCVideoPlayer player;

    VideoUrlCallback(JCVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(VideoUrlData model) throws Exception {
        if (model != null && model.getData() != null) {
            String videoUrl = model.getData().getAddress();
            if (!TextUtils.isEmpty(videoUrl)) {
                player.videoUrl = videoUrl;
                JCVideoPlayer.startPlay(player);
            }
        }

    }

    @Override
    public void onError(Throwable error) {
        ToastUtil.showToast(R.string.net_error);
    }

}
