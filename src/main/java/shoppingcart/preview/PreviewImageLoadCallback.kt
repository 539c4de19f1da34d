/*
 * Receives a loaded product bitmap, shows it with rounded corners in the given image view and
 * fades it in from half opacity. The load-start and failure callbacks do nothing, so a failed load
 * leaves the image view unchanged.
 */
package shoppingcart.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.theme.DimensionUtils

class PreviewImageLoadCallback(
    private val imageView: ImageView,
    private val fragment: ShoppingCartPreviewFragment
) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        if (bitmap != null) {
            // Starting at half opacity gives the fade below a visible starting point.
            imageView.alpha = 0.5f
            val resources = fragment.context?.resources
            // Without resources no rounded drawable is built and the image is cleared
            val circularBitmapDrawable: RoundedBitmapDrawable? = if (resources != null) {
                RoundedBitmapDrawableFactory.create(
                    resources,
                    bitmap
                ).also {
                    // The corner radius is 10 dp, converted to pixels with the device's display
                    // metrics.
                    it.cornerRadius =
                        DimensionUtils.dpToPx(
                            10f,
                            resources.displayMetrics
                        ).toFloat()
                }
            } else {
                null
            }
            imageView.setImageDrawable(circularBitmapDrawable)
            // Animates alpha from 0.5 to 1 over 200 ms, accelerating toward the end.
            val animator = imageView.animate()
            animator.interpolator = AccelerateInterpolator()
            animator.duration = 200
            animator.alpha(1f)
            animator.start()
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }
}
