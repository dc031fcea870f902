/*
 * Static helpers that each build one Glide request for an ImageView. They differ in the source
 * (URL, file or resource), the caching, the placeholder and the transformations applied. The
 * transformations draw into a bitmap from Glide's pool when one of the right size is free, and
 * their getId strings tell Glide's cache which shape a cached result has.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

/**
 * Image loading through Glide, with the round and circular shapes the lists use.
 */
public class ImageLoader {

    public static void loadFromFragment(Fragment fragment, String url, ImageView view) {
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk, so list
        // rows reload without the network.
        Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadFromActivity(Activity activity, String url, ImageView view) {
        // Tied to the activity's lifecycle, so the request stops when the activity is destroyed.
        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadFile(Activity activity, File file, ImageView view) {
        // The share picture is rewritten under the same name, so the cache must not answer.
        Glide.with(activity).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    public static void loadResource(Activity activity, int resId, ImageView view) {
        Glide.with(activity).load(resId).into(view);
    }

    public static void loadUrl(Activity activity, String url, ImageView view) {
        Glide.with(activity).load(url).into(view);
    }

    public static void loadUrlNoPlaceholder(Activity activity, String url, ImageView view) {
        // dontAnimate shows the image at once, without the crossfade.
        Glide.with(activity).load(url).dontAnimate().into(view);
    }

    public static void loadUrlCenter(Context context, String url, ImageView view) {
        // centerCrop fills the view and cuts off whatever overflows.
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public static void loadUrlRounded(Context context, String url, ImageView view) {
        Glide.with(context).load(url).transform(new RoundCornerTransform(context)).into(view);
    }

    public static void loadUrlCircle(Context context, String url, int placeholderRes, ImageView view) {
        // The placeholder also stands in on error, so a failed avatar keeps the default picture.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CircleCropTransform(context)).into(view);
    }

    public static void loadUrlCircleCrop(Activity activity, String url, int placeholderRes, ImageView view) {
        // CenterCrop runs first and fits the picture to the view before the circle is cut.
        Glide.with(activity).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CenterCrop(activity), new CircleCropTransform(activity)).into(view);
    }

    /** A circular avatar; grey when gray is set (apprentices waiting to be woken up). */
    public static void loadUrlWithTransforms(Context context, String url, int placeholderRes, boolean gray, ImageView view) {
        // When gray is set, the grey transform runs after the circle, so it is the cut-out avatar
        // that loses its colour.
        if (gray) {
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                    .transform(new CircleCropTransform(context), new GrayTransform(context)).into(view);
        } else {
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                    .transform(new CircleCropTransform(context)).into(view);
        }
    }

    private static Bitmap target(BitmapPool pool, int width, int height) {
        // The pool may give null, and a new bitmap is made then. ARGB_8888 keeps the alpha that
        // the round shapes need.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        return result != null ? result : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Rounds the corners of news pictures. */
    public static class RoundCornerTransform extends BitmapTransformation {
        private final float radius;

        public RoundCornerTransform(Context context) {
            super(context);
            // 4 dp in pixels; for example, 12 px at density 3.
            radius = 4 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the source size; outWidth and outHeight are not used.
            Bitmap result = target(pool, toTransform.getWidth(), toTransform.getHeight());
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source only where the rounded rectangle is drawn, so the
            // corners outside it are left unpainted.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results made at different densities are cached
            // apart.
            return "ImageLoader.RoundCornerTransform" + radius;
        }
    }

    /** Cuts the centre square of the picture into a circle (avatars). */
    public static class CircleCropTransform extends BitmapTransformation {
        public CircleCropTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 300x200 picture gives size 200, x 50 and y 0, which is the middle 200x200
            // square.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = target(pool, size, size);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            // A circle of radius size/2, centred in the square, touches all four edges.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "ImageLoader.CircleCropTransform";
        }
    }

    private static class GrayTransform extends BitmapTransformation {
        GrayTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = target(pool, toTransform.getWidth(), toTransform.getHeight());
            Canvas canvas = new Canvas(result);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every pixel into its grey level; alpha is unchanged.
            matrix.setSaturation(0);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // Drawn at the original size; outWidth and outHeight are not used.
            canvas.drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is fixed, since this transform has no settings.
            return "ImageLoader.GrayTransform";
        }
    }
}
