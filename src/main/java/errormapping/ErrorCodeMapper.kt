/*
 * Converts a caught Throwable into a DisplayCodeException that carries a serial code for the
 * welcome page. Each property is a function value: it asks ErrorSerialFormat.buildSerial for a
 * code from a service host, a three-digit code, an errorSerial and PageType.WelcomePage, which
 * every mapper here uses. It then writes that code to Logcat under the tag ErrorCodeError with the
 * throwable attached. Finally it returns a new exception built from the code string alone. A
 * caller picks the property matching the failure and invokes it with the throwable, then throws or
 * reports the result.
 */
package errormapping

import android.util.Log
import app.errorcode.ErrorSerialFormat
import app.util.CrashLogger
import com.torlanix.base.retrofit.DisplayCodeException

/**
 * Crash reporting differs between mappers. androidError001 to 003, apiServerError013 and
 * apiServerError013Code09 pass both code and throwable to logErrorCode, while the CDN, AppCDN and
 * remaining ApiServer mappers write only to Logcat. gcmRegisterError and gcmUpdateError instead
 * record a new Exception with a fixed message that does not include the caught throwable. Codes
 * repeat, and errorSerial separates the variants: ApiServer 011 gets serial 99 from
 * apiServerError011 but 01 from gcmRegisterError. Code 012 splits the same way between
 * apiServerError012 and gcmUpdateError, and 013 has 99 and 09 variants.
 */
class ErrorCodeMapper {
    /**
     * Obtained once from getInstance when the mapper is constructed, then shared by every lambda
     * below that reports to it; those lambdas read it only when invoked, so it is always set by
     * then.
     */
    private val logger: CrashLogger = CrashLogger.getInstance()

    /**
     * welcome page
     */
    val androidError001: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.Android,
            "001",
            errorSerial = "01",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        logger.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val androidError002: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.Android,
            "002",
            errorSerial = "01",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        logger.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val androidError003: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.Android,
            "003",
            errorSerial = "01",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        logger.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val cdnError004: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.CDN,
            "004",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val appCdnError002: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.AppCDN,
            "002",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val appCdnError005: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.AppCDN,
            "005",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val appCdnError006: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.AppCDN,
            "006",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val apiServerError001: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "001",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val apiServerError010: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "010",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val apiServerError011: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "011",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /* welcome page
     * GCM token register error
     * ApiServer 部分
     */
    val gcmRegisterError: (Throwable) -> DisplayCodeException = {
        logger.recordException2(
            Exception(
                "logGetGCMTokenReturnCodeNotApi0001Exception, returnCode: " + "Error when register GCM token"
            )
        )

        val errorCode: String = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "011",
            errorSerial = "01",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * welcome page
     */
    val apiServerError012: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "012",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /* welcome page
     * GCM token update error
     * ApiServer 部分
     */
    val gcmUpdateError: (Throwable) -> DisplayCodeException = {
        logger.recordException2(
            Exception(
                "logGetGCMTokenReturnCodeNotApi0001Exception, returnCode: " + "Error when update GCM token"
            )
        )

        val errorCode: String = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "012",
            errorSerial = "01",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /*welcome page
     * ApiServer 自訂碼
     */
    val apiServerError013: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "013",
            errorSerial = "99",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        logger.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /*welcome page
     * ApiServer 自訂碼
     */
    val apiServerError013Code09: (Throwable) -> DisplayCodeException = {
        val errorCode = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "013",
            errorSerial = "09",
            pageType = ErrorSerialFormat.PageType.WelcomePage
        )
        logger.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }
}
