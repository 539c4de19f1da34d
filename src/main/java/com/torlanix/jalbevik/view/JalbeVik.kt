package com.torlanix.jalbevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.header.presentation.HeaderPresenter
import toolbox.ToolboxItemType

/**
 * The floating toolbox a list screen lays over its content (ids floating_toolbox and the like); its
 * screens find it by id and hide it (SalePageListHost.hideJalbeVik). Its click (DispatchClickListener
 * kind 0) logs the selected entry and opens it through the presenter.
 */
class JalbeVik @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The toolbox's presenter over the CMS header's entries (HeaderPresenter: its selected entry is the one
     * the button shows, onSelectedItemClick opens it); set by the screen that shows the toolbox.
     */
    lateinit var presenter: HeaderPresenter

    /** The title an entry goes by in the toolbox's events: the shop's own name when it gave one, else the entry kind's key. */
    fun getItemTitle(type: ToolboxItemType, customName: String?): String =
        customName?.takeIf { it.isNotBlank() } ?: type.value

    /** A long click on a toolbox entry (the jalbevik long-click listeners forward to it); true when it consumed the click. */
    fun interface ToolboxLongClickCallback {
        operator fun invoke(view: View): Boolean
    }
}
