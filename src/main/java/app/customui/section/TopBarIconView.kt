/*
 * Inflates the top bar icon layout into this view and exposes its glyph, custom image and badge
 * views to the CustomUIBarIconView base; unlike the sidebar icon, it overrides no name view.
 */
package app.customui.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.customui.bar.CustomUIBarIconView
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.base.views.custom.IconTextView

/**
 * One icon of the top bar (custom_ui_top_bar_icon): the glyph or custom image under its badge, no
 * name.
 */
class TopBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CustomUIBarIconView(context, attrs) {

    /**
     * Inflation comes first so the requireViewById calls below find their views; a missing id
     * throws during construction.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_top_bar_icon, this, true)
    }

    override val defaultIconView: IconTextView = requireViewById<IconTextView>(ViewIds.bottom_navigation_view_item_icon)
    override val customIconView: ImageView = requireViewById<ImageView>(ViewIds.bottom_navigation_view_item_custom_icon)
    override val badgeContainer: View = requireViewById<View>(ViewIds.top_bar_view_item_badge)
}
