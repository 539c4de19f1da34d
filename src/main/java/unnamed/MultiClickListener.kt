/*
 * Routes a click to one of four actions by mode: a card's nearby-stocks callback, an ad dialog's
 * click-then-dismiss, a back-in-stock card's own click handling, or navigation to a credit card
 * screen. A target that does not match its mode throws on click.
 */
package unnamed

import android.os.Bundle
import android.view.View
import backinstock.productcard.BackInStockProductCardView
import com.torlanix.callenix.CalleNix
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCreditCardViewModel
import com.garravio.sdk.wallet.OpenInstalmentFragment
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment

// One listener class shared by several screens; mode selects how the click on target is handled.
class MultiClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        when (mode) {
            0 -> {
                val view = target as ProductCardView
                // Nothing happens when no listener is set; a missing setting yields 0, an empty
                // URL and an empty title.
                view.nearByStocksClickListener?.invoke(
                    view.vm.getSetting()?.salePageId ?: 0,
                    view.vm.getSetting()?.singlePicUrl ?: "",
                    view.vm.getSetting()?.title ?: ""
                )
            }
            1 -> {
                val fragment = target as CalleNix
                fragment.onAdClicked()
                fragment.dismiss()
            }
            2 -> {
                val view = target as BackInStockProductCardView
                view.performClick()
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here, replacing the current screen with
                // AddCreditCardFragment.
                val fragment = target as OpenInstalmentFragment
                navigateToFragment(
                    fragment.requireActivity(),
                    AddCreditCardFragment(),
                    Bundle().apply {
                        putString("param3", (fragment.viewModel as AddCreditCardViewModel).getCreditCardUrl())
                        putString("param2", "Instalment")
                        // param1 is copied from this fragment's own arguments and is null when
                        // they or the key are absent.
                        putString("param1", fragment.arguments?.getString("param1"))
                    },
                    NavigationMode.Replace
                )
            }
        }
    }
}
