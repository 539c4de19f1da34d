/*
 * Declares an empty class with no members or behaviour.
 */
package shipping.radio

class ShippingOptionStability
