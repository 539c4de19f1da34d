/*
 * A toolbar view that inflates its own layout into itself and offers setters for a title, a start
 * icon, an end icon and an end text entry. Child views are looked up by id on first use, after
 * init has inflated the layout. Each content setter also makes its view visible, while the colour
 * and tint setters only restyle what is already there.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.wallet.ui.LayoutResources
import app.wallet.ui.ViewIds

class SimpleToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * The !! throws if the inflated layout lacks this id. lazy defers the lookup until after init
     * has inflated the layout.
     */
    private val startIconView: ImageView   by lazy {findViewById<ImageView>(ViewIds.start_icon)!!}
    private val endIconView: ImageView     by lazy {findViewById<ImageView>(ViewIds.end_icon)!!}
    private val endEntryView: TextView     by lazy {findViewById<TextView>(ViewIds.end_entry)!!}
    private val titleView: TextView        by lazy {findViewById<TextView>(ViewIds.title)!!}


    init {
        inflate(context, LayoutResources.toolbar_simple, this)
    }

    fun setTitle(title: String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }
    fun setTitleColor(color: Int) { titleView.setTextColor(color) }

    /** 左侧图标 + 点击；tint 可选 */
    fun setStartIcon(iconRes: Int, tint: Int? = null, onClick: () -> Unit) {
        startIconView.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
        // The tint applies to the drawable just set, so passing null keeps the drawable's own
        // colours.
        tint?.let { DrawableCompat.setTint(startIconView.drawable, it) }
        startIconView.setOnClickListener { onClick() }
        startIconView.visibility = View.VISIBLE
    }

    /** 右侧图标 + 点击；tint 可选 */
    fun setEndIcon(iconRes: Int, tint: Int? = null, onClick: () -> Unit) {
        endIconView.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
        tint?.let { DrawableCompat.setTint(endIconView.drawable, it) }
        endIconView.setOnClickListener { onClick() }
        endIconView.visibility = View.VISIBLE
    }

    /**
     * Expects a drawable already in place, normally one supplied through setStartIcon.
     */
    fun setStartIconTint(color: Int) {
        DrawableCompat.setTint(startIconView.drawable, color)
    }

    fun setEndIconTint(color: Int) {
        DrawableCompat.setTint(endIconView.drawable, color)
    }

    /** 右侧文字入口 + 点击 */
    fun setEndEntry(color: Int, entry: String, onClick: () -> Unit) {
        endEntryView.text = entry
        endEntryView.setTextColor(color)
        // The lambda is wrapped so callers need not take the clicked View as an argument.
        endEntryView.setOnClickListener { onClick() }
        endEntryView.visibility = View.VISIBLE
    }

    fun setEndEntryColor(color: Int) {
        endEntryView.setTextColor(color)
    }
}
