package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView that sizes itself to the video dimensions held by JCVideoPlayerManager. It keeps the
 * video's aspect ratio within the parent's MeasureSpec.
 */
public class JCResizeTextureView extends TextureView {

    public JCResizeTextureView(Context context) {
        super(context);
    }

    public JCResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int currentVideoWidth = JCVideoPlayerManager.instance().currentVideoWidth;
        int currentVideoHeight = JCVideoPlayerManager.instance().currentVideoHeight;
        // This is the fallback while the video size is still 0. getDefaultSize gives the spec size
        // for EXACTLY or AT_MOST and 0 for UNSPECIFIED.
        int videoWidth = getDefaultSize(currentVideoWidth, widthMeasureSpec);//define in View.java
        int videoHeight = getDefaultSize(currentVideoHeight, heightMeasureSpec);
        if (currentVideoWidth > 0 && currentVideoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Fit the video's aspect ratio inside the fixed size.
                videoWidth = widthSpecSize;
                videoHeight = heightSpecSize;
                // Aspect ratios are compared by cross-multiplying, avoiding floats. Example: a
                // 1920x1080 video in a fixed 1000x1000 spec is wider, so height becomes
                // 1000*1080/1920 = 562, since integer division truncates.
                if (currentVideoWidth * heightSpecSize < widthSpecSize * currentVideoHeight) {
                    // Video is narrower than the spec, shrink the width.
                    videoWidth = videoHeight * currentVideoWidth / currentVideoHeight;
                } else if (currentVideoWidth * heightSpecSize > widthSpecSize * currentVideoHeight) {
                    // Video is wider than the spec, shrink the height.
                    videoHeight = videoWidth * currentVideoHeight / currentVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // Only the width is fixed, adjust the height to match aspect ratio if possible.
                videoWidth = widthSpecSize;
                // Example: width fixed at 1080 with a 1920x1080 video gives height 1080*1080/1920
                // = 607. It is then clipped if an AT_MOST height is smaller. The width is kept, so
                // the ratio may not hold.
                videoHeight = videoWidth * currentVideoHeight / currentVideoWidth;

                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > heightSpecSize) {
                    // Can't fit matching aspect ratio in height, so clip the height to the
                    // specified maximum.
                    videoHeight = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // Only height is fixed, constrain width to match aspect ratio.
                videoHeight = heightSpecSize;
                videoWidth = videoHeight * currentVideoWidth / currentVideoHeight;

                if (widthSpecMode == MeasureSpec.AT_MOST && videoWidth > widthSpecSize) {
                    // Can't fit matching aspect ratio in width, so clip the width to the
                    // specified maximum.
                    videoWidth = widthSpecSize;
                }
            } else {
                // Neither width nor height is fixed, aim to keep video aspect ratio and avoid
                // violating maximums specified by  MeasureSpec modes.
                videoWidth = currentVideoWidth;
                videoHeight = currentVideoHeight;

                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > heightSpecSize) {
                    // First shrink video height to fit in the maximum allowed height, then set video
                    // width appropriately. If width mode is AT_MOST, it'll be constrained down again.
                    videoHeight = heightSpecSize;
                    // Height is fitted first. The width check below may shrink both again, so the
                    // result fits both maxima.
                    videoWidth = videoHeight * currentVideoWidth / currentVideoHeight;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && videoWidth > widthSpecSize) {
                    // Constrain video width to fit in the maximum allowed width, and set height to
                    // maintain aspect ratio.
                    videoWidth = widthSpecSize;
                    videoHeight = videoWidth * currentVideoHeight / currentVideoWidth;
                }
            }
        }

        setMeasuredDimension(videoWidth, videoHeight);
    }
}
