/*
 * Outcome type with two cases: a failure carrying a message, or an empty result.
 */
package app.productcard

sealed class Result {
    data class Failed(
        val message: String,
    ) : Result()

    object Empty : Result()
}
