/*
 * Draws its drawable through an alpha mask supplied by a subclass. Each onDraw paints the
 * drawable, stretched to the view's full size, into an offscreen layer. It then paints the mask
 * over it with DST_IN, so only pixels under opaque mask areas remain, and merges the layer back.
 * The mask is built once and reused until it is recycled.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 子类化ImageView，可设置遮罩样式。
 */
public abstract class MaskedImage extends ImageView {

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shared by every instance; DST_IN keeps the pixels already in the layer and scales their
     * alpha by the alpha of what is drawn over them.
     */
    private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    //绘制遮罩所用的画笔
    private Paint paint;
    //要混合的遮罩图
    private Bitmap cachedBitmap;

    /**
     * Called only when no usable mask is cached; it is drawn at the origin unscaled, so it should
     * match the view's width and height.
     */
    public abstract Bitmap createMaskBitmap();

    /**
     * @param canvas 使用Xfermode将遮罩与图片混合
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable mDrawable = getDrawable();
        if (mDrawable != null) {
            try {
                if (paint == null) {
                    //实例化paint对象
                    paint = new Paint();
                    //关闭位图过滤
                    paint.setFilterBitmap(false);
                    //画笔采用PorterDuff.Mode的DST_IN模式，只保留已绘制的图片与遮罩(cachedBitmap)相交的部分
                    paint.setXfermode(maskXfermode);
                }
                // The layer limits DST_IN to this view's own pixels; on the window canvas it would
                // also cut away whatever lies beneath the view.
                int canvasLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                        Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                //设置图片的区域
                mDrawable.setBounds(0, 0, getWidth(), getHeight());
                //将图片绘制至画布上（执行图片的绘制对象则为画布）
                mDrawable.draw(canvas);
                //如果cachedBitmap已被回收（recycle）或者不存在
                if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                    cachedBitmap = createMaskBitmap();

                }
                canvas.drawBitmap(cachedBitmap, 0, 0, paint);
                canvas.restoreToCount(canvasLayer);
            } catch (Exception e) {
                StringBuilder localStringBuilder = new StringBuilder()
                        .append("Attempting to draw with recycled bitmap. View ID = ");
                System.out.println("localStringBuilder==" + localStringBuilder);
            }
        }
    }
}
