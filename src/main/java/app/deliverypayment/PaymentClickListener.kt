/*
 * On tap of a row set up by addShippingWithId, builds a URL from AppConfig.minAppVersion, the row
 * index and the free-shipping flag, then opens it through AppNavigator.
 */
package app.deliverypayment

import android.view.View
import app.gson.GsonHolder
import app.navigation.AppNavigator
import app.settings.AppConfig

class PaymentClickListener(private val index: Int, private val isFreeShippingEnabled: Boolean, private val requester: PayTypeRenderer) : View.OnClickListener {

    override fun onClick(v: View) {
        val minAppVersion = AppConfig.minAppVersion
        AppNavigator.openWebPage(requester.mContext,
                GsonHolder.buildPaymentUrl(minAppVersion, index, isFreeShippingEnabled),
                true)
    }
}
