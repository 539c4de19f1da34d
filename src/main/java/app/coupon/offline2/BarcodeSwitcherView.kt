/*
 * A centered tab item with a title text and an icon text. It colors both either with the theme's
 * primary button color when selected or with an unselected color resource. setTabLabels sets both
 * texts from string resources and then resets to the unselected colors. A tab that should appear
 * selected needs applySelectedColors called after its labels are set.
 */
package app.coupon.offline2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.theme.ColorThemeManager
import app.util.findViewByView
import coupon.util.LayoutRes
import coupon.util.ResColor
import coupon.util.ResId

class BarcodeSwitcherView(context: Context) : LinearLayout(context, null, 0) {


    private val title: TextView by findViewByView(
            ResId.switcher_text,
            this
    )
    private val icon: TextView by findViewByView(
            ResId.switcher_icon,
            this
    )

    init {
        LayoutInflater.from(context).inflate(
                LayoutRes.coupon_offline_barcode_switcher,
                this,
                true
        )
        // Centers the inflated title and icon inside this LinearLayout.
        gravity = Gravity.CENTER
    }

    fun applySelectedColors() {
        title.setTextColor(ColorThemeManager.getInstance().primaryButtonBgColor)
        icon.setTextColor(ColorThemeManager.getInstance().primaryButtonBgColor)
    }

    fun applyUnselectedColors() {
        // resources.newTheme() yields a fresh theme with no styles applied, so the color is
        // resolved against that theme rather than the view's context theme.
        title.setTextColor(resources.getColor(ResColor.coupon_offline_use_unselected_tab, resources.newTheme()))
        icon.setTextColor(resources.getColor(ResColor.coupon_offline_use_unselected_tab, resources.newTheme()))
    }

    fun setTabLabels(@StringRes titleRes: Int, @StringRes iconRes: Int) {
        title.text = context.getString(titleRes)
        icon.text = context.getString(iconRes)
        // Labels are always shown unselected right after being set.
        applyUnselectedColors()
    }

}
