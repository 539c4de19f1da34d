package com.torlanix.ixrorix.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import searchdropdown.SearchDropdownItem

/** The view a drop-down's content is handed (SearchDropdownItem.setISearchDropdownView): the panel that holds it. */
typealias SearchDropdownView = DropdownLayout

/**
 * A staff boards' drop-down filter panel over the list (IxroRixListFragment's category, brand and
 * height panels): its one child is the content (an IxroRixFilterLayout), laid out below the tab bar
 * (setOffset) on a dimmed backdrop; a tap on the backdrop goes to the DismissListener. The
 * ToggleListener hears each open and close.
 */
class DropdownLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Told when the list should load again. */
    fun interface OnRefreshListener {
        fun refreshIxroRix()
    }

    /** A tap outside the content. */
    fun interface DismissListener {
        fun onDismiss()
    }

    /** The panel was opened (true) or closed (false). */
    fun interface ToggleListener {
        fun onToggle(layout: DropdownLayout, isShowing: Boolean)
    }

    private var toggleListener: ToggleListener? = null
    var dismissListener: DismissListener? = null

    val content: View get() = getChildAt(0)
    val isShowing: Boolean get() = isVisible

    init {
        visibility = GONE
        setBackgroundColor(0x66000000)
        setOnClickListener { dismissListener?.onDismiss() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // taps on the content stay with it, not with the backdrop
        content.isClickable = true
        (content as? SearchDropdownItem)?.setISearchDropdownView(this)
    }

    fun setToggleListener(listener: ToggleListener?) {
        toggleListener = listener
    }

    /** The panel starts [offset] pixels down (the tab bar's height), leaving the tab bar uncovered. */
    fun setOffset(offset: Int) {
        (layoutParams as MarginLayoutParams).topMargin = offset
        requestLayout()
    }

    fun show(onShown: (() -> Unit)?) {
        isVisible = true
        toggleListener?.onToggle(this, true)
        onShown?.invoke()
    }

    /** Closes the panel; [onHidden] runs once it is closed. */
    fun dismiss(onHidden: (() -> Unit)?) {
        isVisible = false
        toggleListener?.onToggle(this, false)
        onHidden?.invoke()
    }

    fun hide(onHidden: (() -> Unit)?) = dismiss(onHidden)

    fun collapse(onHidden: (() -> Unit)?) = dismiss(onHidden)
}
