/*
 * Inflates a single image into a frame and, on setup, loads the section's image URL into it, with
 * the custom UI error icon as the loader's error image.
 */
package app.customui.section

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.customui.bar.SectionView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.ImageLoader
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData

/**
 * An image section of a top bar (custom_ui_top_bar_image).
 */
class TopBarImageView(context: Context) : FrameLayout(context), SectionView {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_top_bar_image, this, true)
    }

    val imageView: ImageView = requireViewById<ImageView>(ViewIds.custom_ui_top_bar_image_view)

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // A wrapper that is not CustomUITopBarImageData yields a null URL instead of a
        // ClassCastException, and the loader is still called with it.
        val imageUrl = (sectionWrapper as? CustomUITopBarImageData)?.imageUrl
        ImageLoader.getInstance(context).loadWithCallback(imageUrl, imageView, DrawableIds.icon_custom_ui_error, null)
    }
}
