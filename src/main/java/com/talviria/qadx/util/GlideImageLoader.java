/*
 * A single shared image engine for PictureSelector, plus a static chooser of which file a picked
 * item stands for. Every load goes through Glide with the caller's context; folder and grid
 * thumbnails are decoded at fixed pixel sizes and centre-cropped.
 */
package com.talviria.qadx.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine, loading the gallery's pictures with Glide.
 */
public class GlideImageLoader implements ImageEngine {
    /**
     * Created lazily by createGlideEngine, which is synchronized so concurrent first calls get the
     * same instance.
     */
    private static GlideImageLoader sInstance;

    private GlideImageLoader() {
    }

    public static synchronized GlideImageLoader createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideImageLoader();
        }
        return sInstance;
    }

    /**
     * The file to use for a picked item: the compressed copy, else the cropped one, else the
     * copy made for Android Q, else its real path.
     */
    public static String getPath(LocalMedia media) {
        // Each flag is checked together with its path, so a flagged item whose path is empty falls
        // through to the next candidate.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        // Last resort when none of the other paths is set.
        return media.getPath();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // into() starts the request and returns without waiting for the image, so onHideLoading
        // follows straight after onShowLoading.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).into(imageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single frame, so an animated file shows as a still; the cover is
        // decoded at 180 x 180 px.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200 x 200 px and centre-crop to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
