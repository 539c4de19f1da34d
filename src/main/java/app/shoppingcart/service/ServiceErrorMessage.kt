package app.shoppingcart.service

import app.errorcode.ErrorCode
import app.errorcode.ErrorSerialFormat

/** The error serial a failed cart call shows (host, the call's code, unknown error), e.g. "P:103.99". */
object ServiceErrorMessage {
    /** Null when the call gave no code. */
    @JvmStatic
    fun getMessage(host: ErrorSerialFormat.ServiceHost, methodId: String?): String? =
        methodId?.takeIf { it.isNotEmpty() }?.let {
            ErrorSerialFormat.buildSerial(host, it, ErrorCode.UNKNOWN_ERROR.appErrorCode)
        }
}
