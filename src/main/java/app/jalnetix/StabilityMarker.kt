package app.jalnetix

/**
 * Marker object with no members.
 */
internal object StabilityMarker
