/*
 * Holds four public nullable fields (context, dispatcher, session and callback) that start null,
 * plus companion helpers that compare dotted version strings numerically. parseVersionParts turns
 * a version into a list of integers, hasIndex bounds-checks such a list, and isSameVersion
 * combines the two to test equality part by part.
 */
package app.forcelogout

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.util.CrashLogger
import com.torlanix.PopupDispatcher
import session.LoginSessionApi
import java.util.regex.Pattern

class ForceLogoutHelper {

    @JvmField
    var context: Context? = null

    @JvmField
    var logger: PopupDispatcher? = null

    @JvmField
    var settings: LoginSessionApi? = null

    @JvmField
    var listener: ForceLogoutCallback? = null

    interface ForceLogoutCallback

    companion object {
        @VisibleForTesting
        @JvmStatic
        fun parseVersionParts(version: String): ArrayList<Int> {

            val versionPattern = "\\d+\\.\\d+\\.\\d+"
            // The pattern accepts exactly three dot-separated digit groups, such as "1.2.3". A
            // mismatch such as "1.2" or "1.2.3-beta" is only recorded through CrashLogger, and
            // parsing still continues.
            if (!version.matches(Regex(versionPattern))) {
                CrashLogger.getInstance()
                    .recordException(Exception("[ForceLogoutHelper.breakdown()] wrong input version with \"$version\""))
            }
            // Java split semantics: trailing empty parts are dropped
            return ArrayList(Pattern.compile("\\.").split(version).asSequence()
                .map { it.replace(Regex("[^0-9]"), "") }.map { it.toInt() }.toList())
        }

        /**
         * Only the upper bound is checked. With size 3, index 2 gives !(2 < 2), which is true, and
         * index 3 gives !(2 < 3), which is false.
         */
        @JvmStatic
        fun hasIndex(index: Int, list: ArrayList<*>) = !(list.size - 1 < index)

        /**
         * Whether the running [appVersion] is the listed [version] (AnnouncementSubscriber's forced
         * logout): compared part by part with [parseVersionParts], a missing part counting as 0.
         * A blank version matches nothing.
         */
        @JvmStatic
        fun isSameVersion(appVersion: String, version: String): Boolean {
            if (appVersion.isBlank() || version.isBlank()) return false
            val app = parseVersionParts(appVersion)
            val listed = parseVersionParts(version)
            // For "1.2.3" against "1.2.4", the range is 0..2 and index 2 compares 3 with 4, so the
            // result is false. For "1.2.0" against "1.2", index 2 compares 0 with the default 0,
            // so the result is true.
            return (0 until maxOf(app.size, listed.size)).all {
                (if (hasIndex(it, app)) app[it] else 0) == (if (hasIndex(it, listed)) listed[it] else 0)
            }
        }
    }
}
