package router

import com.torlanix.nineyirouter.utils.OldMatcherFindGroupException
import java.util.regex.Matcher

private val pattern = Regex("(?:\\()(.)")

fun Matcher.extractGroup(argName: String): String? {
    return try {
        // The group is only readable after a successful match, so matches() is run first.
        matches()
        group(argName)
    } catch (e: Exception) {
        e.printStackTrace()
        // Only this exception is rethrown; any other failure, such as an unknown group name,
        // yields null.
        if (e is OldMatcherFindGroupException) {
            throw e
        } else {
            null
        }
    }
}

/** The same lookup for callers that name it through the util object. */
object RouterRegexUtil {
    @JvmStatic
    fun extractGroup(matcher: Matcher, argName: String): String? = matcher.extractGroup(argName)
}
