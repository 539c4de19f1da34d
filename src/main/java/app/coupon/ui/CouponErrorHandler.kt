/*
 * Converts throwables from coupon screens into DisplayCodeException values that carry an error
 * serial. Each exposed mapper picks an API serial for its operation and a sub code, then calls
 * toDisplayException. That call builds the serial with the CouponV2 page type, logs it with the
 * throwable to the crash logger and to Logcat, and wraps it. All mappers share the single
 * CrashLogger instance held by the class.
 */
package app.coupon.ui

import android.util.Log
import app.errorcode.ErrorSerialFormat
import app.util.CrashLogger
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception

/**
 * 优惠券相关错误码转换处理
 */
class CouponErrorHandler {

    val errorLogger = CrashLogger.getInstance()

    val couponErrorMapper: (Throwable) -> DisplayCodeException = Mapper004()
    private inner class Mapper004 : (Throwable) -> DisplayCodeException {
        override fun invoke(t: Throwable): DisplayCodeException {
            // Only a CouponV2Exception whose returnCode is exactly "API0009" gets sub code "09".
            // Anything else, including other exception types, gets "99". For example, a
            // CouponV2Exception with "API0001" maps to API serial "004" with sub code "99".
            val subCode = if (t is CouponV2Exception && t.returnCode == "API0009") "09" else "99"
            return t.toDisplayException(ErrorSerialFormat.ServiceHost.ECoupon, "004", subCode)
        }
    }

    val couponLoadErrorMapper: (Throwable) -> DisplayCodeException = Mapper005()
    private inner class Mapper005 : (Throwable) -> DisplayCodeException {
        override fun invoke(t: Throwable): DisplayCodeException {
            return t.toDisplayException(ErrorSerialFormat.ServiceHost.ECoupon, "005", "99")
        }
    }

    val couponEditErrorMapper: (Throwable) -> DisplayCodeException = Mapper006()
    private inner class Mapper006 : (Throwable) -> DisplayCodeException {
        override fun invoke(t: Throwable): DisplayCodeException {
            // This is the same API0009 rule as the 004 mapper, applied under API serial 006.
            val subCode = if (t is CouponV2Exception && t.returnCode == "API0009") "09" else "99"
            return t.toDisplayException(ErrorSerialFormat.ServiceHost.ECoupon, "006", subCode)
        }
    }

    val couponSaveErrorMapper: (Throwable) -> DisplayCodeException = Mapper007()
    private inner class Mapper007 : (Throwable) -> DisplayCodeException {
        override fun invoke(t: Throwable): DisplayCodeException {
            return t.toDisplayException(ErrorSerialFormat.ServiceHost.ECoupon, "007", "99")
        }
    }

    val couponRedeemErrorMapper: (Throwable) -> DisplayCodeException = Mapper008()
    private inner class Mapper008 : (Throwable) -> DisplayCodeException {
        override fun invoke(t: Throwable): DisplayCodeException {
            return t.toDisplayException(ErrorSerialFormat.ServiceHost.ECoupon, "008", "99")
        }
    }

    val apiServerErrorMapper: (Throwable) -> DisplayCodeException = ApiServerMapper()
    private inner class ApiServerMapper : (Throwable) -> DisplayCodeException {
        override fun invoke(t: Throwable): DisplayCodeException {
            // Unlike the others, this mapper uses the ApiServer host, with API serial 003.
            return t.toDisplayException(ErrorSerialFormat.ServiceHost.ApiServer, "003", "99")
        }
    }

    fun Throwable.toDisplayException(
        serviceHost: ErrorSerialFormat.ServiceHost,
        code: String,
        subCode: String,
    ): DisplayCodeException {
        return this.let {
            // The serial is logged before the DisplayCodeException exists, so every mapped error
            // is recorded even if the caller drops the result.
            val serial = ErrorSerialFormat.buildSerial(
                    host = serviceHost,
                    apiSerial = code,
                    errorSerial = subCode,
                    pageType = ErrorSerialFormat.PageType.CouponV2
                ).also { serial ->
                    errorLogger.logErrorCode(serial, it)
                }

            Log.e("ErrorCodeError", "ErrorCode $serial", it)

            DisplayCodeException(serial)
        }
    }
}
