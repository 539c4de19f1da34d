package shoppingcart.checkout

import androidx.fragment.app.Fragment

/**
 * The checkout page as its rows know it: a tapped declaration's text goes to [declarationListener]
 * (app.cms.viewholder.TaggedClickListener, kind 1), which shows it as the chosen one.
 */
open class CheckoutFragment : Fragment() {
    @JvmField
    var declarationListener: CheckoutCallback? = null
}
