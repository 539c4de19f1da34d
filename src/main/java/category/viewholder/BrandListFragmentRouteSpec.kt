/*
 * Dispatches a click by [kind]: 0 sets a radio banner's checked mode to LARGE, 1 hides the
 * keyboard on a product page and navigates, and any other value closes a payment-success dialog.
 */
package category.viewholder

import android.view.View
import app.navigation3.RadioCheckedMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.product.ProductPageActivity
import com.garravio.sdk.wallet.PaySuccessDialogFragment

// Click handler shared by several views; [kind] selects the action run on [target].
internal class BrandListFragmentRouteSpec(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as RadioBannerV2).setCheckedMode(RadioCheckedMode.LARGE)
            1 -> (target as ProductPageActivity).hideKeyboardAndNavigate()
            else -> {
                // Every kind other than 0 or 1 lands here, so target must be the dialog or the
                // cast throws.
                val dialog = target as PaySuccessDialogFragment
                // A null callback is skipped, but the dialog is still dismissed.
                dialog.callback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
