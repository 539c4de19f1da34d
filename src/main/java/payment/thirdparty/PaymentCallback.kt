package payment.thirdparty

import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment

/** A pay method's result-screen callback ([TaiwanPayReadyFragment.PayCallback]) under the name the pay-ready page imports. */
typealias PaymentCallback = TaiwanPayReadyFragment.PayCallback
