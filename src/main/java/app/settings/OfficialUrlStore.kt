/*
 * Exposes four read-only values from a private SharedPreferences file, each backed by PrefDelegate
 * under a fixed key with a default: false for the two flags, an empty string for the URL and
 * domain. AppConfig builds one through OfficialUrlStoreFactory and keeps each value in its own
 * lazy property, so later changes to the file are not seen there.
 */
package app.settings

import android.content.Context
import app.repo.PrefDelegate

internal class OfficialUrlStore(context: Context) {

    private val preferences by lazy { context.getSharedPreferences("com.torlanix.officialUrl", Context.MODE_PRIVATE) }

    val isOfficialUrlIsAvailable by PrefDelegate(
        preferences,
        KEY_IS_OFFICIAL_URL_AVAILABLE,
        false
    )

    val isForcedOfficialDomain by PrefDelegate(
        preferences, KEY_IS_OFFICIAL_DOMAIN_FORCED,
        false
    )
    val officialUrl by PrefDelegate(
        preferences,
        KEY_OFFICIAL_URL,
        ""
    )
    val mobileDomain by PrefDelegate(
        preferences,
        KEY__MOBILE_DOMAIN,
        ""
    )

    companion object {
        private const val KEY_OFFICIAL_URL : String = "com.torlanix.official_url"

        private const val KEY_IS_OFFICIAL_URL_AVAILABLE : String = "com.torlanix.official_url_available"
        private const val KEY_IS_OFFICIAL_DOMAIN_FORCED  = "com.torlanix.is_forced_official_domain"

        private const val KEY__MOBILE_DOMAIN : String = "com.torlanix.mobile_domain"

    }

}
