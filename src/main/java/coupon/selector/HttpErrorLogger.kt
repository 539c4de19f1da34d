/*
 * Logs ErrorInfo results to AgathaLogger, but only when the wrapped error is a retrofit
 * HttpException and a message is present. Null results and other error types are ignored.
 */
package coupon.selector

import android.view.View
import app.util.toErrorInfo
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment
import retrofit2.HttpException

class HttpErrorLogger (
        private val fragment: RalreNiaFragment,
        private val view: View
) : (ErrorInfo?) -> Unit {
    override fun invoke(result: ErrorInfo?) {
        if (result != null) {
            val e = result.error
            val context = view.context

            if (e is HttpException) {
                val errorMessage = result.message
                // An Exception thrown while building or sending the log is caught and dropped
                // here, so the caller continues.
                try {
                    if (errorMessage != null) {
                        // The fields of the converted log are passed to logError in this order:
                        // code, endpoint, method, message and trace id.
                        val errorLog = e.toErrorInfo(errorMessage)
                        val nyLog = AgathaLogger.getInstance(context)
                        nyLog.logError(
                                errorLog.code,
                                errorLog.endPoint,
                                errorLog.method,
                                errorLog.message,
                                errorLog.traceId)
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }
}
