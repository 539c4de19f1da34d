/*
 * Loads a CMS image into an ImageView, choosing between the caller's scale type with a plain
 * default image and a centred no-data placeholder.
 */
package app.cms.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader

internal fun loadImage(
    context: Context?,
    imageView: AppCompatImageView,
    imageURL: String?,
    scaleType: ImageView.ScaleType?,
    visibilityNoData: Boolean,
) {
    // The caller's scale type is used only when a URL exists and visibilityNoData is true; a null
    // context falls back to the view's own context.
    if (imageURL != null && visibilityNoData) {
        imageView.scaleType = scaleType
        ImageLoader.getInstance(context ?: imageView.context).setImageWithNormalDefault(
            imageURL,
            imageView,
            BackgroundDrawableRes.bg_default, BackgroundDrawableRes.bg_default
        )
        imageView.visibility = View.VISIBLE
    } else {
        // In this branch the error image is the no-data icon, drawn centred.
        imageView.scaleType = ImageView.ScaleType.CENTER
        ImageLoader.getInstance(context ?: imageView.context).setImageWithNormalDefault(
            imageURL,
            imageView,
            BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata
        )
        // With visibilityNoData false the view becomes INVISIBLE, so it still keeps its layout
        // space, unlike GONE.
        imageView.visibility = if (visibilityNoData) View.VISIBLE else View.INVISIBLE
    }
}
