/*
 * Declares an empty class with no members, parameters or behavior.
 */
package shoppingcart.checkout

class StabilityMarker
