package com.talviria.qadx.util

import android.content.res.Resources
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talviria.qadx.net.RetrofitService

/**
 * A server file path as a URL: full URLs and local paths stay as they are, a bare path like
 * "20200914/1600056121587689.jpg" is put under the file server's view folder.
 */
fun transformPath(path: String?): String {
    if (path.isNullOrEmpty()) return ""
    val p = path.trim()
    if (p.startsWith("http://") || p.startsWith("https://") || p.startsWith("/")
        || p.startsWith("file:") || p.startsWith("content:")) {
        return p
    }
    return RetrofitService.HWY_VIEW_URL + p
}

private fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

private fun <T> RequestBuilder<T>.placeholderIf(@DrawableRes res: Int): RequestBuilder<T> =
    if (res != 0) placeholder(res).error(res) else this

fun loadImage(imageView: ImageView, url: String?) {
    Glide.with(imageView).load(transformPath(url)).into(imageView)
}

/** Cropped to a circle, with the optional placeholder shown while loading and on failure. */
@JvmOverloads
fun loadImageCircle(imageView: ImageView, url: String?, @DrawableRes placeholder: Int = 0) {
    Glide.with(imageView).load(transformPath(url)).placeholderIf(placeholder)
        .transform(CenterCrop(), CircleCrop()).into(imageView)
}

/** Centre-cropped with the same radius (dp) on all four corners. */
fun ImageView.loadImageSameCorners(url: String?, radius: Float) {
    Glide.with(this).load(transformPath(url))
        .transform(CenterCrop(), RoundedCorners(dp(radius).coerceAtLeast(1))).into(this)
}

/** Centre-cropped with one radius (dp) on the top corners and another on the bottom ones. */
@JvmOverloads
fun ImageView.loadImageCorners(url: String?, topRadius: Float = 5f, bottomRadius: Float = 5f) {
    val top = dp(topRadius).toFloat()
    val bottom = dp(bottomRadius).toFloat()
    Glide.with(this).load(transformPath(url))
        .transform(CenterCrop(), GranularRoundedCorners(top, top, bottom, bottom)).into(this)
}

/** Fitted inside the view, uncropped. */
fun loadImageFit(imageView: ImageView, url: String?) {
    Glide.with(imageView).load(transformPath(url)).fitCenter().into(imageView)
}

fun loadImageFit(imageView: ImageView, @DrawableRes res: Int) {
    Glide.with(imageView).load(res).fitCenter().into(imageView)
}

/** An animated GIF resource, fitted inside the view. */
fun loadImageGifFit(imageView: ImageView, @DrawableRes res: Int) {
    Glide.with(imageView).asGif().load(res).fitCenter().into(imageView)
}
