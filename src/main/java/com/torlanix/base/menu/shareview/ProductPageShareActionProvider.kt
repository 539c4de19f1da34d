/*
 * Builds a share glyph as an action view and sends its taps on to whatever listener is set when
 * the tap happens.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ActionProvider
import app.resources.StringIds
import com.torlanix.base.views.custom.IconTextView
import menu2.ShareMenuClickListener

/** The product (and coupon) page's share item: a share glyph that calls [listener] when tapped. */
class ProductPageShareActionProvider(context: Context) : ActionProvider(context) {

    var listener: ShareMenuClickListener? = null

    override fun onCreateActionView(): View = IconTextView(context).apply {
        setText(StringIds.icon_share)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        // 12dp converted to whole pixels, e.g. 36 px at density 3.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        // A null listener makes the tap do nothing.
        setOnClickListener { listener?.onShareClick() }
    }
}
