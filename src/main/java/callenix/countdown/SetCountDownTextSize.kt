/*
 * Pair of sizes for the countdown number and its seconds label.
 */
package callenix.countdown

data class SetCountDownTextSize(
        val timeSize: Float,
        val secTextSize: Float
)
