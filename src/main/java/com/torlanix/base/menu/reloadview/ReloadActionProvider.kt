package com.torlanix.base.menu.reloadview

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ActionProvider
import app.resources.R
import com.torlanix.base.views.custom.IconTextView
import reload.ReloadAction

/** The action bar's reload item: a reload glyph (id action_view_reload_icon) that calls its listener's onReload when tapped. */
class ReloadActionProvider(context: Context) : ActionProvider(context) {

    var listener: ReloadAction? = null

    override fun onCreateActionView(): View = IconTextView(context).apply {
        id = R.id.action_view_reload_icon
        setText(R.string.icon_reload)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setOnClickListener { listener?.onReload() }
    }
}
