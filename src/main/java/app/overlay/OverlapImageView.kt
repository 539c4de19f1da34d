/*
 * Stacks pictures in a FrameLayout. setup adds the main image view first, then one view per
 * non-empty overlay URL, so later overlays draw above earlier ones, and all of them share the
 * scale type and blur flag.
 */
package app.overlay

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import app.util.ensureHttps

class OverlapImageView : FrameLayout {

    constructor(context: Context) : super(context, null, 0)

    /** Shows [data]'s picture (a CDN address without its scheme is loaded over https) with its overlays on top. */
    fun setup(data: OverlapImage) {
        var imgView = ImageView(context).apply {
            scaleType = data.scaleType
        }

        ImageLoader.getInstance(imgView.context).makeImageBuilder(BackgroundDrawableRes.bg_transparent, data.mainImageUrl.ensureHttps(), data.needBlur).into(imgView)

        addView(imgView)

        // Views are only ever added, never removed, so calling setup again stacks on top of what
        // is already shown; overlay URLs are loaded as given.
        data.overlapImageUrls.filter { it.isNotEmpty() }.forEach {

            imgView = ImageView(context).also { imgView ->
                ImageLoader.getInstance(imgView.context).makeImageBuilder(BackgroundDrawableRes.bg_transparent, it, data.needBlur).into(imgView)
                imgView.scaleType = data.scaleType
            }

            addView(imgView)
        }

    }

}
