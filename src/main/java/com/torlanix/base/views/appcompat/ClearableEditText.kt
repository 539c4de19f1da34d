package com.torlanix.base.views.appcompat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's edit field for search-like input (the delivery address screen's address field): an
 * AppCompat edit text; the screens set its icons, key, focus and text listeners themselves.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr)
