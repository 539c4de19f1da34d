package app.bundle

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/**
 * A CMS banner page's picture (CmsBannerPagerAdapter): it shows the default background while the
 * material's image loads, and its corners follow its shapeAppearanceModel.
 */
class CarouselLoadingPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ShapeableImageView(context, attrs)
