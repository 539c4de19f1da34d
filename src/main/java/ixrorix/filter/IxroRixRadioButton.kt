/*
 * A themed radio button for filter choices that carries an IxroRixFilter. At construction it fixes
 * its height to 48dp inside a full-width RadioGroup layout. It tints the radio drawable so that
 * only the checked state shows a colour, and it applies themed background and text colours.
 * setData and getData hold the filter, and setButtonText pads the label.
 */
package ixrorix.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat
import app.resource.AppContextHolder
import app.resource.DrawableIds
import app.resources.ColorRes2
import app.sytelio.IxroRixFilter
import viewstyle.ViewStyler
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.widget.DimenUtils

class IxroRixRadioButton @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = 0x0101007f
) :
    AppCompatRadioButton(context, null, defStyleAttr) {

    private var data: IxroRixFilter? = null

    init {
        // 48dp is converted to pixels for the current display, using the app-wide context.
        val height: Int = DimenUtils.dpToPx(AppContextHolder.context, 48f)
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            height
        )
        gravity = Gravity.CENTER_VERTICAL
        val defaultDrawable: Drawable =  context.resources.getDrawable(DrawableIds.salepage_order_radio_btn)
        val defaultColor= ColorThemeManager.getInstance().getBlackAlpha20Color(StaticThemeColors.getSideMemberBgColor())
        // Wrapping and then mutating gives this button its own drawable state, so the tint below
        // does not change other users of the same resource.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(defaultDrawable).mutate()
        // States are matched in order: checked gets the themed colour, while unchecked and the
        // empty fallback state both get transparent, so the indicator shows only when checked.
        DrawableCompat.setTintList(
            wrappedDrawable,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf()
                ),
                intArrayOf(
                    defaultColor,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT
                )
            )
        )
        buttonDrawable = wrappedDrawable

        // The background uses the same themed colour as the checked tint. The text colour is
        // resolved from black, a colour resource and the regular colour key.
        ViewStyler.applyColors(
            view = this,
            backgroundColor = ColorThemeManager.getInstance().getBlackAlpha20Color(StaticThemeColors.getSideMemberBgColor()),
            textColor = ColorThemeManager.getInstance().resolveColorWithResource(
                Color.BLACK,
                ColorRes2.cms_color_black_40,
                ColorKey.regularColor.name
            )
        )
    }

    fun getData(): IxroRixFilter? {
        return data
    }

    @SuppressLint("SetTextI18n")
    fun setButtonText(text: String) {
        // Two spaces are prefixed to the label, so "Price" is shown as "  Price".
        setText("  " + text)
    }

    fun setData(ixroRixFilter: IxroRixFilter) {
        data = ixroRixFilter
    }
}
