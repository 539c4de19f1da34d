package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import app.navigation3.RadioCheckedMode
import app.resources.ColorRes2
import app.resources.StringIds
import app.salepage.ui.ListLayoutMode
import app.theme.ColorThemeManager
import com.torlanix.base.views.custom.IconTextView

/**
 * The list-mode switch above a product list: three icon buttons (grid, large picture, list), the
 * checked one in the shop's theme colour. A tap checks it and tells the listener the new mode.
 */
class RadioBannerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told the layout a tap picked. */
    interface Listener {
        fun onLayoutTypeChanged(listLayoutMode: ListLayoutMode)
    }

    /** The same, as the tag list names it. */
    interface ModeChangeListener {
        fun onViewModeSelected(mode: ListLayoutMode)
    }

    private var onModeSelected: ((ListLayoutMode) -> Unit)? = null

    /** The mode last picked by a tap or [setCheckedMode]; none at first, when the grid is only shown checked. */
    private var checkedMode: ListLayoutMode? = null

    private val buttons = linkedMapOf(
        ListLayoutMode.GRID to icon(StringIds.icon_common_grid),
        ListLayoutMode.LARGE to icon(StringIds.icon_common_gridfull),
        ListLayoutMode.LIST to icon(StringIds.icon_listview),
    )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        for ((mode, button) in buttons) {
            addView(button)
            button.setOnClickListener {
                check(mode)
                checkedMode = mode
                onModeSelected?.invoke(mode)
            }
        }
        check(ListLayoutMode.GRID)
    }

    fun setRadioBannerOnClickListener(listener: Listener) {
        onModeSelected = listener::onLayoutTypeChanged
    }

    fun setRadioBannerOnClickListener(listener: ModeChangeListener) {
        onModeSelected = listener::onViewModeSelected
    }

    /**
     * Checks the button of a list mode (GRID, LARGE or LIST; other modes leave it as it is) and, as a radio group's
     * check does, tells the listener when the mode changes (the pages lay their lists out from it).
     */
    fun setCheckedMode(mode: RadioCheckedMode) {
        val layoutMode = when (mode) {
            RadioCheckedMode.GRID -> ListLayoutMode.GRID
            RadioCheckedMode.LARGE -> ListLayoutMode.LARGE
            RadioCheckedMode.LIST -> ListLayoutMode.LIST
            else -> return
        }
        check(layoutMode)
        if (layoutMode != checkedMode) {
            checkedMode = layoutMode
            onModeSelected?.invoke(layoutMode)
        }
    }

    private fun check(mode: ListLayoutMode) {
        val checked = ColorThemeManager.getInstance().getMainThemeColor()
        val unchecked = context.getColor(ColorRes2.cms_color_black_20)
        for ((each, button) in buttons) {
            button.isSelected = each == mode
            button.setTextColor(if (each == mode) checked else unchecked)
        }
    }

    private fun icon(glyph: Int) = IconTextView(context).apply {
        setText(glyph)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
