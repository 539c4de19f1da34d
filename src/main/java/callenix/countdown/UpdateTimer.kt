/*
 * Carries the remaining seconds as display text for the timer view.
 */
package callenix.countdown

data class UpdateTimer(val time: String)
