package app.brandlist

import app.resource.StringResources
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.link.ShareItem
import app.link.ShareTextBuilder
import app.share.ShareAction
import androidx.lifecycle.viewModelScope
import com.torlanix.productbrand.list.BrandListFragment
import kotlinx.coroutines.launch

/** Handles brand share functionality.
 */
class BrandOverviewClickHandler(private val fragment: BrandListFragment) : ShareAction {

    override fun share() {
        fragment.brandListViewModel.run {
            val title = fragment.getString(StringResources.brand_overview_page)
            // A link is built only while no result is cached, so repeated taps reuse the first
            // link instead of starting new requests.
            if (shareResult.value == null) {
                viewModelScope.launch {
                    // If building the link or the short link throws, the error goes to
                    // ErrorHandler and shareResult stays null, so the next share call tries again.
                    runCatching {
                        val shareItem = ShareItem.BrandListShareItem().apply {
                            this.title = title
                        }
                        val url = shareItem.createLink()
                        val shortLink = DynamicLinkCreator.createShortLink(
                            DynamicLinkParameters(url)
                        )
                        // The share text and the short link are stored together in one builder,
                        // which later share calls then find already set.
                        shareResult.value = ShareTextBuilder().apply {
                            this.title = shareItem.getShareText()
                            this.url = shortLink
                        }
                    }.onFailure {
                        ErrorHandler.handleError(it)
                    }
                }
            }
        }
    }

}
