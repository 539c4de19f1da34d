/*
 * Fills a grid with up to five product thumbnails once the container has been laid out, so the
 * grid's measured width is known. On its first layout change it unregisters itself, sizes each
 * image from that width and has the fragment build each product view. It then starts an image load
 * into each view through a PreviewImageLoadCallback and marks the fifth slot with the count of
 * products not shown.
 */
package shoppingcart.preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import app.util.ImageLoader
import app.widget.DimenUtils
import shoppingcart.R

class PreviewGridLayoutListener(
    private val containerView: View,
    private val context: Context?,
    private val previewWrapper: ShoppingCartPreviewWrapper,
    private val fragment: ShoppingCartPreviewFragment,
    private val productCount: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes the grid fill only once; every later call would add another
        // set of views.
        view.removeOnLayoutChangeListener(this)
        val imageLayout = containerView.findViewById<GridLayout>(
            R.id.shopping_cart_preview_type_product_container
        )!!
        val gridWidth = imageLayout.measuredWidth
        // This is the 8 dp gap in pixels. With a 1000 px grid and a 24 px gap, each image is (1000
        // - 96) / 5 = 180 px, and integer division drops any remainder.
        val gridVerticalSpacing = DimenUtils.dpToPx(context, 8f)
        // Five images per row, separated by four gaps
        val imageWidth =
            (gridWidth - gridVerticalSpacing * 4) / 5
        // Only indices 0 to 4 get a view; later products are iterated but skipped.
        previewWrapper.productList.forEachIndexed { i, item ->
            if (i < 5) {
                val view =
                    fragment.createPreviewProductView(
                        context!!,
                        containerView as ViewGroup,
                        i,
                        imageWidth,
                        gridVerticalSpacing
                    )
                val image =
                    view.findViewById<ImageView>(R.id.shopping_cart_preview_product_image)!!
                val url = "https:${item.picUrl}"
                val maskGroup = view.findViewById<Group>(R.id.shopping_cart_preview_product_mask_group)!!
                val productCountSwitch =
                    view.findViewById<TextView>(R.id.shopping_cart_preview_product_mask_count)!!

                val imageLoadCallback = PreviewImageLoadCallback(image, fragment)
                // Storing the callback in the view's tag keeps a reference to it for as long as
                // the view lives.
                image.tag = imageLoadCallback
                ImageLoader.getInstance(fragment.requireContext()).displayLoader(url, imageLoadCallback)

                // The last visible slot shows how many more products are hidden
                if (i == 4) {
                    // With exactly five products the mask is hidden. With seven, the fifth slot
                    // reads +3, which counts itself and the two not shown.
                    if (productCount == 5) {
                        maskGroup.isGone = true
                    } else {
                        maskGroup.isGone = false
                        val countSwitch = productCount - 4
                        productCountSwitch.text = "+$countSwitch"
                    }
                } else {
                    maskGroup.isGone = true
                }

                imageLayout.addView(view)
            }
        }
    }
}
