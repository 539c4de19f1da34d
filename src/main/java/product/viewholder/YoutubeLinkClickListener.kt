/*
 * Handles a tap on a product page's YouTube link. It does nothing unless the owner has an
 * imageListener, which is cast to ProductCallbackImpl, so any other type throws. Through that
 * callback's fragment it logs a GA event, then opens the YouTube player when a video id is found.
 */
package product.viewholder

import android.view.View
import analytics.AnalyticsTracker
import app.helper.YouTubeUrlParser
import app.navigation.AppNavigator
import app.product.SalePageInfo
import app.resources.StringIds
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import product.list.ProductCallbackImpl

class YoutubeLinkClickListener(
    private val owner: ProductPageViewHolder,
    private val data: SalePageInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.imageListener?.run {
            // The brand name is used first and the shop name is the fallback; if both are null the
            // !! throws.
            val brandName = (data.brandName ?: data.shopName)!!
            val imageListener = (this as ProductCallbackImpl)
            with(imageListener.fragment) {
                // Nothing is logged or opened while the fragment has no activity.
                activity?.also { context ->
                    AnalyticsTracker.trackGaEvent(
                        getString(StringIds.ga_category_product_page),
                        getString(StringIds.ga_action_product_page_click_youtube)
                    )
                    ProductFirstScreenFragment.KEY_IS_SHOPPING_CART
                    YouTubeUrlParser(brandName).videoId?.run {
                        AppNavigator.openYoutubePlayer(context, this)
                    }
                }
            }
        }
    }
}
