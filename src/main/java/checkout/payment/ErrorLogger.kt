/*
 * Logs each throwable's message at error level under the presenter's class name, through one
 * shared instance.
 */
package checkout.payment

import android.util.Log

class ErrorLogger : (Throwable) -> Unit{

    override fun invoke(payload: Throwable) {
        Log.e(CheckoutPresenter::class.simpleName, payload.message ?: "")
    }

    companion object {
        val instance: ErrorLogger = ErrorLogger()
    }
}
