package app.util

import android.content.Context
import app.cookie.CookieStore

/**
 * Whether the member zone checks the member's data once it has loaded (brivanor.BrivaNorLoadCallback): only for a
 * signed-in member (the session's auth cookie kept), as the member tab's badge asks the same member checks only then.
 */
object MemberCheckUtils {
    @JvmStatic
    fun needsMemberCheck(context: Context?): Boolean =
        context != null && !CookieStore.getInstance(context).authCookie.isNullOrEmpty()
}
