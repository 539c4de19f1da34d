/*
 * Loads a custom-UI screen definition from a GraphQL query and stores single page definitions as
 * JSON in shared preferences. getRemoteConfig builds the query from app settings and the requested
 * screen and page types, then maps the response into a CustomUIScreenWrapper. saveConfig picks a
 * preferences key from the screen and page type and writes the Gson-serialized page there.
 * picassoPreload is independent of both and only warms the image cache for given URLs.
 */
package app.customui2

import android.content.Context
import app.api.continuation.GraphQlQueryCdnContinuation
import app.dordaren.unwrapWithErrors
import app.settings.AppConfig
import app.settings.CustomUIConfigPrefs
import app.util.ImageLoader
import com.apollographql.apollo.api.Input
import com.google.gson.Gson
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomUIRepository(val context: Context) {

    @get:JvmName("configPrefsValue")
    val configPrefs = CustomUIConfigPrefs(context)

    fun getConfigPrefs(): CustomUIConfigPrefs = configPrefs

    /** Starts downloading the icons into the image cache, so the bars show them without a wait. */
    fun picassoPreload(urls: List<String>) {
        val picasso = ImageLoader.getInstance(context).picasso
        // Empty URLs are filtered out because Picasso rejects an empty path; fetch() downloads
        // into the cache without a target view.
        urls.filter { it.isNotEmpty() }.forEach { picasso.load(it).fetch() }
    }

    /**
     * Returns null when the response has no customUI object; a null pageType goes through
     * Input.optional instead of a concrete page value.
     */
    suspend fun getRemoteConfig(screenType: CustomUIScreenType, pageType: CustomUIPageType? = null): CustomUIScreenWrapper? {
        val query = Android_getCustomUIQuery(
            AppConfig.getMinAppVersion(),
            AppConfig.getDefaultLocale(),
            ScreenType.safeValueOf(screenType.value),
            Input.optional(pageType?.value)
        )

        // Only the network call runs on the IO dispatcher; unwrapping and mapping run back on the
        // caller's coroutine context.
        return withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(query)
        }.unwrapWithErrors(null)
            .customUI
            ?.let {
                // Converts the generated response types into model wrappers, mapping each page
                // with CustomUIPageWrapper.from.
                CustomUIScreenWrapper(
                    CustomUIScreenType.from(it.screenType),
                    it.apiVersion,
                    it.pages.toList().map { CustomUIPageWrapper.from(it) }
                )
            }
    }

    /**
     * Only four combinations are stored: Home footer, Home header, SideBar header and SideBar
     * frequently-used; any other screen or page type is dropped without error. For example
     * (SideBar, Header) is written under the side.bar.header key. apply() commits asynchronously,
     * so a read right after may race the disk write but sees the in-memory value.
     */
    @Suppress("CyclomaticComplexMethod")
    fun saveConfig(screenType: CustomUIScreenType, page: CustomUIPageWrapper) {
        when (screenType) {
            CustomUIScreenType.Home -> {
                if (page.pageType == CustomUIPageType.Footer) {
                    val edit = configPrefs.preferences.edit()
                    edit.putString("com.torlanix.custom.ui.config.home.footer", Gson().toJson(page))
                    edit.apply()
                } else if (page.pageType == CustomUIPageType.Header) {
                    val edit = configPrefs.preferences.edit()
                    edit.putString("com.torlanix.custom.ui.config.home.header", Gson().toJson(page))
                    edit.apply()
                }
            }
            CustomUIScreenType.SideBar -> {
                if (page.pageType == CustomUIPageType.Header) {
                    val edit = configPrefs.preferences.edit()
                    edit.putString("com.torlanix.custom.ui.config.side.bar.header", Gson().toJson(page))
                    edit.apply()
                } else if (page.pageType == CustomUIPageType.FrequentlyUsed) {
                    val edit = configPrefs.preferences.edit()
                    edit.putString("com.torlanix.custom.ui.config.side.bar.frequently.used", Gson().toJson(page))
                    edit.apply()
                }
            }
            else -> {
            }
        }
    }
}
