package com.torlanix.badge

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A sidebar row's icon (sidebar_item_icon), tinted in the row's selected and normal colours. */
class SidebarIconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The icon takes [selectedColor] while its row is selected or pressed, else [normalColor]. */
    fun setIconColors(selectedColor: Int, normalColor: Int) {
        imageTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(selectedColor, selectedColor, normalColor)
        )
    }
}
