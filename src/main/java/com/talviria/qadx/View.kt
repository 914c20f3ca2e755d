/*
 * Inflates the empty-state layout with no parent and returns it visible.
 */
package com.talviria.qadx

import android.content.Context
import android.view.View

fun emptyView(context: Context): View {
    return View.inflate(context, R.layout.empty_layout, null).apply {
        visibility = View.VISIBLE
    }
}
