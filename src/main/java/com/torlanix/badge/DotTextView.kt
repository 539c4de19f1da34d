/*
 * A FrameLayout that stacks a centred TextView and a small red oval pinned to the frame's top-end
 * corner. The text is inset by a margin on every side, so the dot sits in that margin rather than
 * over the letters. Callers switch the dot's visibility to show or hide it.
 */
package com.torlanix.badge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A tab's title with a small red dot at its top right that marks unread content ([dot], hidden
 * until shown).
 */
class DotTextView(context: Context) : FrameLayout(context) {

    val textView: TextView = TextView(context).apply { gravity = Gravity.CENTER }

    val dot: View = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        visibility = View.GONE
    }

    init {
        // The 12dp text margin in pixels, truncated by toInt; on a density of 2.0 that is 24px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            setMargins(padding, padding, padding, padding)
        })
        // The dot's 6dp diameter in pixels; on a density of 3.0 that is 18px.
        val size = (6 * resources.displayMetrics.density).toInt()
        addView(dot, LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }
}
