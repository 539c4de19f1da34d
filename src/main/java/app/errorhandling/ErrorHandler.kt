/*
 * Central error reporter: it logs a throwable, and when CartItemBuffer.shouldShowError allows it
 * for the app context, records it with CrashLogger and shows a toast chosen by its type.
 * Unknown-host failures get the network error text, DisplayCodeException gets its own display
 * code, and JSON syntax errors and everything else get the data error text. Ended sessions and
 * cancellations are treated apart.
 */
package app.errorhandling

import android.util.Log
import app.core.AppContainer
import app.resources.StringIds
import app.util.CartItemBuffer
import app.util.CrashLogger
import app.util.UiHelper
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.retrofit.NyJsonSyntaxException
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/** Reports this throwable as [ErrorHandler.handleError] does (the promotion page's presenter calls it). */
fun Throwable.highlight() = ErrorHandler.handleError(this)

object ErrorHandler {
    /** [handleError] under the name its callers use. */
    @JvmStatic
    fun handle(e: Throwable?) = handleError(e)

    @JvmStatic
    fun handleError(e: Throwable?) {
        // A throwable with a null message is not logged but is still handled below.
        if (e != null && e.message != null) {
            Log.e(AppContainer.get().environment.logTag(), e.message, e)
        }

        if (CartItemBuffer.shouldShowError(AppContainer.get().environment.context())) {
            val crashLogger = CrashLogger.getInstance()
            // A null e falls through to the else branch: nothing is recorded, and the data error
            // toast still shows.
            when (e) {
                is UnknownHostException -> {
                    crashLogger.recordException2(e)
                    val context = AppContainer.get().environment.context()
                    UiHelper.showToast(context, context.getText(StringIds.network_error))
                }

                is DisplayCodeException -> {
                    crashLogger.recordException2(e)
                    UiHelper.showErrorToast(AppContainer.get().environment.context(), e.displayCode)
                }

                is NyJsonSyntaxException -> {
                    val cause = e.cause
                    val request = e.url
                    val response = e.body
                    // Folds the cause, request URL and response body into a new Exception so the
                    // crash record carries them.
                    val url = "Cause: $cause Request: $request Response: $response"
                    crashLogger.recordException2(Exception(url))

                    val context = AppContainer.get().environment.context()
                    UiHelper.showToast(context, context.getText(StringIds.data_error))
                }

                else -> {
                    if (e is HttpException && e.response() != null) {
                        val response = e.response()
                        if (response?.message() == "session ended, should be logout") {
                            // an ended session is neither reported nor shown here
                            return
                        }
                    }

                    // A cancellation is never recorded itself; its cause, if any, is handled by
                    // recursion, so a wrapped UnknownHostException still gives the network toast.
                    if (e is CancellationException) {
                        e.cause?.let { handleError(it) }
                        return
                    }

                    if (e != null) {
                        crashLogger.recordException2(e)
                    }
                    val context = AppContainer.get().environment.context()
                    UiHelper.showToast(context, context.getText(StringIds.data_error))
                }
            }
        }
    }
}
