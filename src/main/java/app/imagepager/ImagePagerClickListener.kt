/*
 * On a page tap, collects the URL of every adapter item and opens the large picture pager at that
 * page's position.
 */
package app.imagepager

import android.view.View
import app.navigation.AppNavigator as PictureNavigator
import product.list.ProductFragmentBinder
import product.list.ProductImageUrlCollector

internal class ImagePagerClickListener(
        private val adapter: ImagePagerAdapter,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.let { callback ->
            adapter.items.let { items ->
                (callback as ProductFragmentBinder).fragment.activity?.let {
                    val images = arrayListOf<String>()
                    items.forEach(ProductImageUrlCollector(images))
                    PictureNavigator.openLargePicturePager(it, images, position, 1)
                }
            }
        }
    }
}
