/*
 * Wraps an Alipay PayTask built for the activity and uses it to intercept payment URLs.
 */
package payment.thirdparty

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.util.SafeInvoker
import com.alipay.sdk.app.PayTask

class AlipayPayment(activity: FragmentActivity) : SafeInvoker() {
    val activity: Activity = activity

    private val payTask: PayTask? = invokeSafely {
        PayTask(this.activity)
    }
    fun interceptUrl(url: String, defaultUrl: String): Boolean {
        // Gives false whenever no PayTask was created.
        return payTask?.payInterceptorWithUrl(url, true, PayInterceptorCallback()) ?: false
    }
}
