package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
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

    /** The content's height, in pixels, that shows while the sheet is collapsed. */
    private var peekHeight = 0
    private var content: View? = null
    private var expanded = false
    private var hideable = true

    fun setScrimView(scrim: ScrimView) {
        scrimView = scrim
        scrim.setOnClickListener { if (hideable) dismiss() }
    }

    /**
     * The sheet's content, at its bottom: collapsed, only [setPeekHeight] pixels of it show; a tap
     * on it expands it whole, another collapses it.
     */
    fun setContentView(view: View) {
        removeAllViews()
        val params = view.layoutParams as? LayoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        addView(view, params)
        content = view
        view.setOnClickListener {
            expanded = !expanded
            placeContent()
        }
    }

    fun setPeekHeight(height: Int) {
        peekHeight = height
        placeContent()
    }

    /** Whether a tap on the scrim may hide the sheet. */
    fun setHideable(hideable: Boolean) {
        this.hideable = hideable
    }

    fun isExpanded(): Boolean = expanded

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        placeContent()
    }

    private fun placeContent() {
        val content = content ?: return
        content.translationY = if (expanded) 0f else (content.height - peekHeight).coerceAtLeast(0).toFloat()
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
