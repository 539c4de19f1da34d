/*
 * Dialog click handler that, by mode, either reloads the fragment's current url in its web view or
 * launches the app registered for the GooglePay payment type. Mode ReloadWeb expects a
 * CouponSelectStoreWebViewFragment; any other mode expects a
 * ShoppingCartCheckoutAndDeliveryFragment.
 */
package app.callbacks

import android.content.DialogInterface
import android.content.Intent
import app.settings.AppConfig
import app.config2.PaymentType
import androidx.fragment.app.Fragment
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

/** Reloads the coupon web page, or otherwise launches the Google Pay app, when the dialog button is clicked. */
class ReloadOrLaunchClickListener(private val fragment: Fragment, private val mode: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(mode){
            ReloadWeb -> {
                (fragment as CouponSelectStoreWebViewFragment)?.let {
                    // A null url or web view skips the reload.
                    it.url?.let { url ->
                        it.getWebView()?.loadUrl(url)
                    }
                }
            }
            else -> {
                (fragment as ShoppingCartCheckoutAndDeliveryFragment)?.let {
                    val packageName = AppConfig.findItemByEnum(PaymentType.GooglePay)?.appPackageName
                    var intent: Intent? = null
                    try {
                        // A missing package name or a failed lookup is swallowed, which leaves
                        // intent null, so nothing starts.
                        intent = it.requireContext().packageManager.getLaunchIntentForPackage(packageName!!)
                    } catch (e: Exception) { }
                    if (intent != null) {
                        it.startActivity(intent)
                    }
                 }
            }
        }
    }

    companion object {
        /**
         * The only mode value checked by name; every other value takes the launch branch.
         */
        const val ReloadWeb = 0
    }

}
