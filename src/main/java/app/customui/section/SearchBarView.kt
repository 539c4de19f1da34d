/*
 * Inflates its layout before looking up the glyph and hint views. setup always resets the hint to
 * the default text, and tints both views only when the section gives an icon colour; without one,
 * they keep the colours they already had.
 */
package app.customui.section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.customui.bar.SectionView
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * The search box section of a top bar (custom_ui_search_bar_view): the search glyph and the hint,
 * in the section's icon colour when it has one.
 */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SectionView {

    /**
     * Must run before the property initializers below, which look up their views in this inflated
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_search_bar_view, this, true)
    }

    val iconView: IconTextView = requireViewById<IconTextView>(ViewIds.search_bar_icon)
    val hintView: TextView = requireViewById<TextView>(ViewIds.search_bar_text)

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        hintView.text = context.getString(StringResources.cms_search_bar_module_default_hint)
        // Color.parseColor throws on a string it cannot read, so the colour has to be in a form it
        // accepts, such as "#333333".
        sectionWrapper.getSectionBaseInfo().getSectionAttribute()?.getIconColor()?.let {
            val color = Color.parseColor(it)
            iconView.setTextColor(color)
            hintView.setTextColor(color)
        }
    }
}
