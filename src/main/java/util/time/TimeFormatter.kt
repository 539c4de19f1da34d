/*
 * Formats a count of seconds as minutes:seconds.
 */
package util.time

import android.annotation.SuppressLint
import kotlin.jvm.JvmStatic

object TimeFormatter {
	@JvmStatic
	@SuppressLint("DefaultLocale")
	fun formatDuration(seconds: Float): String {
		// Both parts truncate rather than round, so 125.7 gives 2 and 5, which formats as "2:05".
		val minutes = (seconds / 60).toInt()
		val secs = (seconds % 60).toInt()
		return String.format("%d:%02d", minutes, secs)
	}
}
