/*
 * Turns the time elapsed between two millisecond timestamps into an hours, minutes and seconds
 * string.
 */
package app.countdown

object TimeFormatter {
    // Formats a millisecond delta into the zero-padded HH : MM : SS string.
    fun formatCountdown(currentTime: Long, startTime: Long): String {
        var hour = 0
        var minute = 0
        var second = 0
        // A current time before the start gives 00 : 00 : 00. Example: 3,725,000 ms is 3725 s,
        // which gives 5 s, and 62 min leaves 2 min and 1 h, so the result is 01 : 02 : 05; hours
        // are not capped at 24.
        if (currentTime >= startTime) {
            var remaining = (currentTime - startTime) / 1000
            second = (remaining % 60).toInt()
            remaining /= 60
            minute = (remaining % 60).toInt()
            hour = (remaining / 60).toInt()
        }
        return String.format("%02d : %02d : %02d", hour, minute, second)
    }
}
