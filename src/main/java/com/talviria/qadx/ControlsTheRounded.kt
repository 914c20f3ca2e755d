package com.talviria.qadx

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.talviria.qadx.base.BaseApplication

/**
 * A rounded-rectangle background: solid fill, a stroke of strokeWidth px and either one radius
 * (px) for all corners or, when any of the four corner radii is given, those radii instead.
 */
@JvmOverloads
fun roundedCorners(
    context: Context?, @ColorRes solidColor: Int, strokeWidth: Float, @ColorRes strokeColor: Int,
    radius: Float, top_left: Float = 0f, top_right: Float = 0f, bottom_right: Float = 0f,
    bottom_left: Float = 0f
): GradientDrawable {
    val ctx = context ?: BaseApplication.getContext()
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(ContextCompat.getColor(ctx, solidColor))
        setStroke(strokeWidth.toInt(), ContextCompat.getColor(ctx, strokeColor))
        if (top_left > 0 || top_right > 0 || bottom_right > 0 || bottom_left > 0) {
            cornerRadii = floatArrayOf(
                top_left, top_left, top_right, top_right,
                bottom_right, bottom_right, bottom_left, bottom_left
            )
        } else {
            cornerRadius = radius
        }
    }
}
