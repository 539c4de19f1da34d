package app.customui.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.customui.bar.SectionView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.ImageLoader
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData

/**
 * The shop logo section of a top bar (custom_ui_shop_logo_view): the shop's logo image, or the
 * app's own logo when the section gives none.
 */
class ShopLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SectionView {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_shop_logo_view, this, true)
    }

    val logoView: ImageView = requireViewById<ImageView>(ViewIds.custom_ui_shop_logo)

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // an empty or missing URL loads the app's logo (the error image)
        val logoUrl = (sectionWrapper as? CustomUIShopLogoData)?.logoUrl
        ImageLoader.getInstance(context).loadWithCallback(logoUrl, logoView, DrawableIds.logo_nav, null)
    }
}
