package app.navigation

import android.net.Uri
import app.resource.AppContextHolder
import app.resources.StringIds

/** Link checks of the app's navigation. */
object UrlUtils {
    /**
     * Whether [url] uses one of the app's own link schemes (the ref, push and Facebook ref schemes
     * the manifest's link activity takes), a link the app opens itself rather than as a web page.
     */
    @JvmStatic
    fun isAppUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme ?: return false
        val context = AppContextHolder.getAppContext()
        return listOf(StringIds.ref_scheme, StringIds.push_scheme, StringIds.face_book_ref_scheme)
            .any { context.getString(it).equals(scheme, ignoreCase = true) }
    }
}
