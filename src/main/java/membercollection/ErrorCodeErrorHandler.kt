/*
 * Maps any throwable to a DisplayCodeException and logs it first. The code is built from fixed
 * parts plus the page type given at construction.
 */
package membercollection

import android.util.Log
import app.errorcode.ErrorSerialFormat
import app.util.CrashLogger
import com.torlanix.base.retrofit.DisplayCodeException

class ErrorCodeErrorHandler(private val errorCodeSource: ErrorSerialFormat.PageType) : (Throwable) -> DisplayCodeException {

    override fun invoke(ex: Throwable): DisplayCodeException {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.CDN,
            "007",
            "99",
            errorCodeSource
        )

        // Both logs receive the same code, so crash reports can be matched with logcat entries.
        CrashLogger.getInstance().logErrorCode(errorCode, ex)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", ex)

        return DisplayCodeException(errorCode)
    }
}
