/*
 * Stateless marker that the dismiss handler reacts to by closing the popup.
 */
package callenix.countdown

object DismissEvent
