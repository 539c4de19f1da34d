/*
 * Defines the two cart interactions, viewing and clicking, as single objects.
 */
package app.miredor

sealed class CartEvent {
    object ViewCartEvent : CartEvent()
    object ClickCartEvent : CartEvent()
}
