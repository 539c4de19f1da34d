/*
 * Holds whether the pickup list should be visible; it defaults to shown.
 */
package app.jalnetix

internal data class ShowPickupList(
    val shouldShow: Boolean = true
)
