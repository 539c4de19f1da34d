package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.text.span.IconFontLoader

/**
 * A TextView whose text is a glyph of the app's icon font (the icon_* strings). Where the font
 * asset is not packed, the text shows in the default typeface.
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    init {
        try {
            typeface = IconFontLoader.loadIconTypeface(context)
        } catch (e: RuntimeException) {
            // no fonts/iconEditor.ttf in this package
        }
    }
}
