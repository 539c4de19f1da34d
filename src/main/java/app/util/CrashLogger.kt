/*
 * Sends app diagnostics to Firebase Crashlytics through one shared instance. Breadcrumb messages
 * go through log or logTagged. Failures are wrapped in Exceptions whose messages carry context and
 * are passed to recordException. The user id and custom keys tag later reports. Every method
 * except setCustomKey passes through an enabled check.
 */
package app.util

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

@StabilityInferred(parameters = 0)
class CrashLogger {

    companion object {
        /**
         * The lazy delegate uses its default synchronized mode, so concurrent first reads share
         * one instance. The getInstance method hands Java callers that same object.
         */
        @get:JvmName("instance")
        val instance: CrashLogger by lazy { CrashLogger() }

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }

    private val enabled = true
    val isEnabled: Boolean get() = enabled
    /**
     * Collection is switched on the first time a logging call reads this property, not when
     * CrashLogger is created.
     */
    internal val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }
    }

    fun log(string: String) {
        if (!enabled) return
        crashlytics.log(string)
    }

    fun log2(string: String) = log(string)

    /** Reports carry the signed-in member's code. */
    /** Attaches [key] = [value] to the crash reports that follow (e.g. the sale page being shown). */
    fun setCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun setUser(memberCode: String) {
        if (!enabled) return
        crashlytics.setUserId(memberCode)
    }

    fun logIntentFailedException(e: Exception) = recordException(Exception("Intent failed", e))

    fun logTagged(tag: String, msg: String?) {
        if (!enabled) return
        // Produces lines such as I/screen_name: home, and a null msg is written as the text null.
        crashlytics.log("I/$tag: $msg")
    }

    fun logAddToCart(itemId: Int, title: String) {
        // For example, logAddToCart(42, "Tea") logs I/add_to_cart: 42_Tea.
        logTagged("add_to_cart", "${itemId}_${title}")
    }

    fun logRatioError(ratio: String, e: Exception) {
        recordException(Exception("HeightWidthRatio calculate failed, origin ratio text: $ratio", e))
    }

    fun logDeprecatedCall(message: String) {
        recordException(Exception("Deprecated method called, message: $message"))
    }

    fun logErrorCode(code: String, e: Throwable) {
        // Kotlin coroutine cancellation uses this same JVM exception type, so cancelled jobs are
        // not reported as errors.
        if (e is CancellationException) return
        recordException(Exception("ErrorCode $code", e))
    }

    /** A failure logged as it is (no error code to tag it with); cancellations are skipped as in the tagged form. */
    fun logErrorCode(e: Throwable) {
        if (e is CancellationException) return
        recordException(e)
    }

    fun recordException2(throwable: Throwable) = recordException(throwable)

    fun recordException(throwable: Throwable) {
        if (!enabled) return
        crashlytics.recordException(throwable)
    }

    fun logDordarenApiFailure(apiName: String, errMsg: String) {
        recordException(Exception("DordarenApiFail: ApiName:$apiName, ErrorMsg:$errMsg"))
    }

    fun logScreenName(screenName: String, customName: String?) {
        // For example, logScreenName("home", "sale") logs I/screen_name: home_sale, and with a
        // null customName it logs just home.
        logTagged("screen_name", screenName + (if (customName == null) "" else "_${customName}"))
    }

    fun logWebViewUrl(url: String, packageName: String) {
        log("WebView Log , Packagename:$packageName,Url:$url")
    }
}
