/*
 * Implements Alipay's H5PayCallback: onPayResult takes no action on the result, the constructor
 * keeps nothing from its AliPayPayUrlHandler argument, and callback is a public Function2 field.
 */
package app.pay.callback;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

import kotlin.jvm.functions.Function2;

public final class PayCallbackHandler implements H5PayCallback {

    public Function2 callback;

    public PayCallbackHandler(AliPayPayUrlHandler aliPayPayUrlHandler) {
    }


    @Override
    public void onPayResult(final H5PayResultModel result) {

    }
}
