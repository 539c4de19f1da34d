package salepage

import androidx.lifecycle.Observer
import com.torlanix.category.TelreMexFragment

/**
 * The category list's observer of product page events (ProductEvents.salePageChanged: a sale page
 * was changed elsewhere, e.g. added to the cart or the favourites): its product cards are refreshed
 * so they show the new state.
 */
class SalePageEventObserver(private val fragment: TelreMexFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.viewModel?.refreshProductCards()
    }
}
