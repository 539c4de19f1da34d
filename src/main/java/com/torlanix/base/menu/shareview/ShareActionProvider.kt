package com.torlanix.base.menu.shareview

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ActionProvider
import app.resources.StringIds
import com.torlanix.base.views.custom.IconTextView

/** The action bar's share item: a share glyph that calls onShareClickListener when tapped. */
class ShareActionProvider(context: Context) : ActionProvider(context) {

    var onShareClickListener: View.OnClickListener? = null

    /** [onShareClickListener] under the name the toolbar menu (menu2.ToolbarMenu) sets it. */
    var listener: View.OnClickListener?
        get() = onShareClickListener
        set(value) {
            onShareClickListener = value
        }

    override fun onCreateActionView(): View = IconTextView(context).apply {
        setText(StringIds.icon_share)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setOnClickListener { view -> onShareClickListener?.onClick(view) }
    }
}
