package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A bottom sheet laid out in a page (the cart footer's overseas shipping-area sheet,
 * alberix.OverseaShippingSheet) over a [ScrimView]: a tap on the scrim or [dismiss] hides the
 * sheet and its scrim; [show] brings both up.
 */
class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var scrimView: ScrimView? = null

    /** Runs each time the sheet is dismissed (the footer's open/close icon follows it). */
    var onDismissListener: (() -> Unit)? = null

    fun setScrimView(scrim: ScrimView) {
        scrimView = scrim
        scrim.setOnClickListener { dismiss() }
    }

    fun show() {
        scrimView?.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
        scrimView?.visibility = View.GONE
        onDismissListener?.invoke()
    }
}
