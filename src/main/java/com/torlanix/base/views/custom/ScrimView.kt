package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed layer laid over a page behind an open drop-down or panel (the service drop-down, a
 * sub-category panel, a bottom sheet): its colour comes from the layout; callers show, fade and
 * hide it and take taps on it to close what is open.
 */
class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
