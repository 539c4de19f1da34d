/*
 * Declares an empty singleton object; nothing else is defined here.
 */
package app.telremex.callbacks

object EmptyStabilityMarkerS
