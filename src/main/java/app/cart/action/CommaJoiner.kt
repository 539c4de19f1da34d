/*
 * Joins strings with the localized comma resource placed between them.
 */
package app.cart.action

import androidx.fragment.app.FragmentActivity
import app.resources.StringIds

internal object CommaJoiner {
    internal fun join(activity: FragmentActivity, list: List<String>): String {
        val builder = StringBuilder()

        list.forEachIndexed { index, s ->
            if (index == 0) {
                builder.append(s)
            } else {
                // The separator is looked up for each element after the first. For example, [a, b,
                // c] gives a, comma, b, comma, c, and an empty list gives "".
                val comma = activity.getString(StringIds.punctuation_comma)
                builder.append(comma + s)
            }
        }

        return builder.toString()
    }
}
