package com.torlanix.base.menu.closeview

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ActionProvider
import app.resources.R
import com.torlanix.base.views.custom.IconTextView
import menu.CloseAction

/** The action bar's close item: a close glyph (id action_view_close_icon) that calls its listener's onClose when tapped. */
class CloseActionProvider(context: Context) : ActionProvider(context) {

    var listener: CloseAction? = null

    override fun onCreateActionView(): View = IconTextView(context).apply {
        id = R.id.action_view_close_icon
        setText(R.string.icon_common_close)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setOnClickListener { listener?.onClose() }
    }
}
