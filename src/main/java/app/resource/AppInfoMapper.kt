/*
 * Maps the app-info query response to an AppInfoResult holding a package name and a flag, filling
 * either from stored configuration when the response lacks it.
 */
package app.resource

import com.torlanix.graphql.api.Android_getAppInfoQuery
import app.settings.AppConfig
import app.cookie.NonGooglePlayPrefs
import com.apollographql.apollo.api.Response
import welcome.AppInfoResult

object AppInfoMapper : (Response<Android_getAppInfoQuery.Data>) -> AppInfoResult {
    override fun invoke(apolloResponse: Response<Android_getAppInfoQuery.Data>): AppInfoResult {
        val androidAppInfo = apolloResponse.data?.appInfo?.asAndroidAppInfo
        // A null, empty or whitespace-only package name is replaced by
        // AppConfig.getSecondaryApiUrl(), so a blank from the response is never passed on.
        val packageName = androidAppInfo?.packageName.takeIf { !it.isNullOrBlank() } ?: AppConfig.getSecondaryApiUrl()
        // A missing flag falls back to the one the welcome page stored (CensorTask).
        val isChatOn = androidAppInfo?.isNonGooglePlay ?: NonGooglePlayPrefs.getInstance(AppConfig.context).isNonGooglePlay
        return AppInfoResult(packageName, isChatOn)
    }

}
