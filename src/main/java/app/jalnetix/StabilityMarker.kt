/*
 * A singleton with no members, so only its single instance can be referenced.
 */
package app.jalnetix

object StabilityMarker
