/*
 * Wraps one message string, compared by value as a data class.
 */
package app.telremex.callbacks

data class ShowToast(val message: String)
