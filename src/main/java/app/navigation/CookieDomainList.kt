package app.navigation

import android.content.Context
import app.settings.WebViewSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The domains the app's web views hold the shop's cookies under (the shop's cookie domain from
 * the web view settings), so a sign-out can expire the session cookie on each.
 */
class CookieDomainList(context: Context) {
    val domains: StateFlow<List<String>> = MutableStateFlow(listOf(WebViewSettings(context).cookieDomain))
}
