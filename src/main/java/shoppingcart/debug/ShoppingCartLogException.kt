/*
 * Wraps a formatted log line in a Throwable so the crash logger can record it as an exception.
 */
package shoppingcart.debug

class ShoppingCartLogException(message: String) : Throwable(message)
