package app.product.sku

import android.widget.ImageView
import app.resource.ViewIds
import app.util.ImageLoader

/**
 * Loads the SKU image for the given path into the add-to-cart image view.
 */
internal class SkuImageLoader(
    private val skuView: ProductSkuLayout
) : (String?) -> Unit {

    override fun invoke(p1: String?) {
        // 載入規格圖片
        val image = "https:${p1.orEmpty()}.png"
        ImageLoader.getInstance(skuView.context).displayImage(
            skuView.findViewById<ImageView>(ViewIds.layout_product_sku_addcart_image),
            image
        )
    }
}
