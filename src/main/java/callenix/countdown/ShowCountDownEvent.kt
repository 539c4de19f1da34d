/*
 * Marker whose handler shows the close layout and hides the countdown.
 */
package callenix.countdown

object ShowCountDownEvent
