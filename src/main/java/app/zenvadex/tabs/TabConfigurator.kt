/*
 * For each tab position, builds a TextView label from the entry at the same index in the
 * fragment's adapter items, so that list must hold an entry for every index the mediator asks for.
 * Only the first tab gets the coloured highlight, and the others are white with black text. When
 * the entry has an icon URL, the image is loaded separately and set as the tab icon when it
 * arrives.
 */
package app.zenvadex.tabs

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base2.StringUtils
import app.resource.DrawableIds
import app.theme.DimensionUtils
import app.util.ImageLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.px.main.PxShopMainFragment

/**
 * Sets up each tab of the shop main page: a bold text label on a coloured
 * background, plus an optional icon loaded from its URL.
 */
class TabConfigurator(
    private val fragment: PxShopMainFragment,
    private val view: View
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val context = view.context
        // Padding uses 8dp and the label height uses 29dp, both converted to pixels with the
        // fragment's display metrics.
        val dpToPx8 = DimensionUtils.dpToPx(8f, fragment.resources.displayMetrics)
        val dpToPx29 = DimensionUtils.dpToPx(29f, fragment.resources.displayMetrics)
        val textView = TextView(context)
        // The label wraps its text in both directions, so it is sized by its text.
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f) // Set unit to DP.
        textView.setPadding(dpToPx8, 0, dpToPx8, 0)
        textView.height = dpToPx29
        textView.typeface = Typeface.DEFAULT_BOLD
        // Centres the label both ways.
        textView.gravity = Gravity.CENTER
        textView.background =
            ContextCompat.getDrawable(context, DrawableIds.bg_px_shop_main_custom_tab)
        val tabItemWrapper = fragment.adapter.items[i]
        textView.text = tabItemWrapper.displayText
        val selectedColor: String?
        val color: Int
        // Colour depends only on position. Tab 0 uses its selectedColor, or a fixed fallback when
        // that is empty, and a non-empty value that parseColor cannot read throws.
        if (i == 0) {
            selectedColor = tabItemWrapper.selectedColor
            color = if (selectedColor.isNotEmpty()) {
                Color.parseColor(selectedColor)
            } else {
                Color.parseColor("#666666")
            }
            textView.setTextColor(Color.WHITE)
        } else {
            color = Color.WHITE
            textView.setTextColor(Color.BLACK)
        }
        (textView.background as? GradientDrawable)?.setColor(color)
        tab.setCustomView(textView)
        if (StringUtils.isNullOrEmpty(tabItemWrapper.icon)) return
        val context2 = view.context
        val iconLoadCallback = IconLoadCallback(tab, context2)
        // The tab's tag holds a reference to the callback for as long as the tab keeps it.
        tab.setTag(iconLoadCallback)
        ImageLoader.getInstance(context2).displayBitmap(tabItemWrapper.icon, iconLoadCallback)
    }
}
