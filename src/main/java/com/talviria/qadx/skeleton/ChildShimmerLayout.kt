/*
 * Shimmer container that, on construction, adds one plain view filling its whole area, colored
 * from the ChildShimmerLayout styleable attribute.
 */
package com.talviria.qadx.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.talviria.qadx.R
import io.supercharge.shimmerlayout.ShimmerLayout

class ChildShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ShimmerLayout(context, attrs, defStyle) {

    init {
        val attributeSet =
            context.obtainStyledAttributes(attrs, R.styleable.ChildShimmerLayout)
        // Index 0 is the first ChildShimmerLayout attribute; the fixed fallback color is used when
        // the XML leaves it unset.
        val childBackgroundColor = attributeSet.getColor(0, -0x333334)
        val child = View(context)
        child.setBackgroundColor(childBackgroundColor)
        addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Recycled only after the color is read.
        attributeSet.recycle()
    }
}
