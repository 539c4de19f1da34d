package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.text.span.IconFontLoader

/**
 * A TextView whose text is a glyph of the app's icon font (the icon_* strings; assets/fonts/iconEditor.ttf).
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    init {
        typeface = IconFontLoader.loadIconTypeface(context)
    }
}
