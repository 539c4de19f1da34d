/*
 * Marker whose handler reveals the countdown layout and starts the timer.
 */
package callenix.countdown

object ShowTimerEvent
