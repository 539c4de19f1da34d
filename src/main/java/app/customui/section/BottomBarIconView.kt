/*
 * Inflates its layout, then binds the four child views that the CustomUIBarIconView base draws
 * into. setup keeps the section so that refresh can bind it again. setIconActive switches between
 * the normal and active look. A custom image loads through an IconColorCallback, and a glyph is
 * looked up as a NavIconType font glyph. The glyph and the name then both take the shop's icon
 * colour, or a grey that depends on the state.
 */
package app.customui.section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base2.StringUtils
import app.customui.bar.CustomUIBarIconView
import app.customui.bar.IconColorCallback
import app.customui.bar.NavigationItem
import app.customui2.NavIconType
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.ImageLoader
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * One icon of the bottom navigation (custom_ui_bottom_bar_icon): the glyph or custom image, its
 * badge and its name. The active icon shows the section's active glyph or image; an icon without
 * an action counts as a custom-URL icon.
 */
class BottomBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CustomUIBarIconView(context, attrs), NavigationItem {

    /**
     * The init block comes before the view properties, so the layout is already inflated when
     * requireViewById runs; placed below them, the lookups would find no views and throw.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_bottom_bar_icon, this, true)
    }

    override val defaultIconView: IconTextView = requireViewById<IconTextView>(ViewIds.bottom_navigation_view_item_icon)
    override val customIconView: ImageView = requireViewById<ImageView>(ViewIds.bottom_navigation_view_item_custom_icon)
    override val badgeContainer: View = requireViewById<View>(ViewIds.bottom_navigation_view_item_badge)
    override val iconNameView: TextView = requireViewById<TextView>(ViewIds.bottom_navigation_view_item_text)

    /**
     * Kept by setup so refresh can bind the same section again; it stays null until the first
     * setup, and until then refresh does nothing.
     */
    private var section: CustomUISectionWrapper? = null

    override val action: NavigationAction
        get() = customUIBarIconData?.navAction ?: NavigationAction.NavToCustomUrl

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        section = sectionWrapper
        super.setup(sectionWrapper)
    }

    override fun setIconActive(isActivate: Boolean) {
        // Without bar icon data the call returns at once, and the selected state is not changed
        // either.
        val data = customUIBarIconData ?: return
        isSelected = isActivate
        val iconColor = data.getSectionBaseInfo().getSectionAttribute()?.getIconColor()
        if (isCustomIconView) {
            // An inactive icon, or an active one whose active URL is missing or empty, loads the
            // normal URL.
            val url = if (isActivate) data.getCustomIcon()?.getActiveUrl() else null
            ImageLoader.getInstance(context).loadWithCallback(
                if (StringUtils.isEmpty(url)) data.getCustomIcon()?.getNormalUrl() else url,
                customIconView, DrawableIds.icon_custom_ui_error, IconColorCallback(iconColor, this)
            )
        } else {
            val icon = data.getIcon()
            // an icon without an active glyph keeps its normal one
            val navIconType = NavIconType.fromValue(if (isActivate) icon.getActive() ?: icon.getNormal() else icon.getNormal())
            // A name that NavIconType does not know leaves the glyph text as it was.
            if (navIconType != null) defaultIconView.text = context.getString(navIconType.iconFont)
        }
        // without a colour of the shop's the active icon and name are drawn darker
        val color = iconColor?.let(Color::parseColor) ?: Color.parseColor(if (isActivate) "#333333" else "#999999")
        defaultIconView.setTextColor(color)
        iconNameView.setTextColor(color)
    }

    override fun refresh() {
        section?.let(::setup)
    }
}
