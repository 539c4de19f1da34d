/*
 * Inflates the sidebar icon layout into this view and exposes its glyph, custom image, badge
 * holder and name views through the properties the CustomUIBarIconView base declares.
 */
package app.customui.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.customui.bar.CustomUIBarIconView
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.base.views.custom.IconTextView

/**
 * One frequently-used icon of the sidebar (custom_ui_side_bar_icon): the glyph or custom image, its
 * badge and its name.
 */
class SideBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CustomUIBarIconView(context, attrs) {

    /**
     * This must stay above the properties. Kotlin runs init blocks and initializers in file order,
     * so the views have to be inflated before they are looked up.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_side_bar_icon, this, true)
    }

    override val defaultIconView: IconTextView = requireViewById<IconTextView>(ViewIds.bottom_navigation_view_item_icon)
    override val customIconView: ImageView = requireViewById<ImageView>(ViewIds.bottom_navigation_view_item_custom_icon)
    override val badgeContainer: View = requireViewById<View>(ViewIds.sidebar_frequently_used_item)
    override val iconNameView: TextView = requireViewById<TextView>(ViewIds.bottom_navigation_view_item_text)
}
