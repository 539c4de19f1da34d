package payment.thirdparty

import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.util.H5PayResultModel

/**
 * The AliPay SDK's answer to a pay link AlipayPayment handed it: the SDK itself takes the shopper
 * through the payment and back to the page's return link, so the result needs nothing more here.
 */
class PayInterceptorCallback : H5PayCallback {
    override fun onPayResult(result: H5PayResultModel?) {
    }
}
