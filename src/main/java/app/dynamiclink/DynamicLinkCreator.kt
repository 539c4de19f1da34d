/*
 * Builds a Firebase short dynamic link from DynamicLinkParameters and returns it to a suspending
 * caller. createShortLink gathers Android, iOS, analytics, social preview and navigation
 * parameters inside suspendCoroutine, then starts the Firebase build. The success listener resumes
 * the coroutine with the short link through ShortLinkContinuation. The failure listener logs the
 * error to CrashLogger and then resumes the coroutine with that exception. The Android builder
 * argument, iOS builder argument, platform mode, App Store ID and domain prefix come from
 * AppConfig, and each of the cast values throws ClassCastException if it is not a String.
 */
package app.dynamiclink

import android.net.Uri
import app.settings.AppConfig
import app.util.CrashLogger
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object DynamicLinkCreator {

    /**
     *
     * This is suspending function to create short link via Firebase Dynamic Links.
     *  If an error occurs, the exception reported by Firebase is thrown.
     *
     * @return String a short link received from Firebase
     */
    suspend fun createShortLink(
            params: DynamicLinkParameters
    ): String {

        // The same target string is the deep link passed to setLink and, in WEB mode, the fallback
        // URL on both platforms.
        val link = params.targetUrl

        // The caller stays suspended until a task listener resumes it; resuming the same
        // continuation twice would throw IllegalStateException.
        return suspendCoroutine { continuation ->
            val androidParameters = DynamicLink.AndroidParameters.Builder(
                    AppConfig.getSecondaryApiUrl())

            val iosParameters = DynamicLink.IosParameters.Builder(
                    AppConfig.pushConfig.value as String)
            val googleAnalyticsParameters = DynamicLink.GoogleAnalyticsParameters.Builder()
            val socialMetaTagParameters = DynamicLink.SocialMetaTagParameters.Builder()

            // "WEB" points both platforms' fallback at the target URL, and "APP" sets only the iOS
            // App Store ID; any other value matches no branch, so neither is set.
            when (AppConfig.subscriptionConfig.value as String) {
                "WEB" -> {
                    androidParameters.setFallbackUrl(
                            Uri.parse(link)
                    )
                    iosParameters.setFallbackUrl(
                            Uri.parse(link)
                    )
                }
                "APP" -> {
                    iosParameters.setAppStoreId(AppConfig.deviceSettings.value as String)
                }
            }

            // Each null field is skipped and the builder keeps nothing for it; a null
            // analyticsInfo still builds and attaches an empty analytics parameter set.
            params.analyticsInfo?.let {
                if (it.source != null) {
                    googleAnalyticsParameters.setSource(it.source)
                }
                if (it.medium != null) {
                    googleAnalyticsParameters.setMedium(it.medium)
                }
                if (it.campaign != null) {
                    googleAnalyticsParameters.setCampaign(it.campaign)
                }
                if (it.term != null) {
                    googleAnalyticsParameters.setTerm(it.term)
                }
                if (it.content != null) {
                    googleAnalyticsParameters.setContent(it.content)
                }
            }

            // Null fields stay unset, and imageUrl is converted with Uri.parse before it is passed
            // on.
            params.socialMetaTag?.let {
                if (it.description != null) {
                    socialMetaTagParameters.setDescription(it.description)
                }
                if (it.imageUrl != null) {
                    socialMetaTagParameters.setImageUrl(Uri.parse(it.imageUrl))
                }
                if (it.title != null) {
                    socialMetaTagParameters.setTitle(it.title)
                }
            }

            // Forced redirect is turned off in the navigation parameters; every builder is built
            // here, after all the optional setters above have run.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse(link))
                    .setDomainUriPrefix(AppConfig.mapConfig.value as String)
                    .setAndroidParameters(androidParameters.build())
                    .setIosParameters(iosParameters.build())
                    .setSocialMetaTagParameters(socialMetaTagParameters.build())
                    .setGoogleAnalyticsParameters(googleAnalyticsParameters.build())
                    .setNavigationInfoParameters(
                            DynamicLink.NavigationInfoParameters.Builder()
                                    .setForcedRedirectEnabled(false)
                                    .build()
                    )
                    .buildShortDynamicLink(2)
                    .addOnSuccessListener(ShortLinkContinuation(continuation)::invoke)
                    .addOnFailureListener {
                        // The original error is wrapped as the cause, so the log keeps it. The
                        // coroutine is then resumed with the unwrapped exception.
                        CrashLogger.getInstance()
                                .recordException(Exception("Create Firebase Dynamic Link Failed!", it))

                        continuation.resumeWithException(it)
                    }
        }
    }

    /**
     * Adapts the continuation to the (ShortDynamicLink) -> Unit shape so it can be used as the
     * success listener; the string template turns a null shortLink into the text "null".
     */
    private class ShortLinkContinuation(private val continuation: Continuation<String>) : (ShortDynamicLink) -> Unit {

        override fun invoke(p1: ShortDynamicLink) {
            continuation.resume("${p1.shortLink}")
        }
    }
}
