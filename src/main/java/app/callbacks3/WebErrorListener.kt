/*
 * Declares a single callback, onError, for reporting web errors.
 */
package app.callbacks3

interface WebErrorListener {
    fun onError()
}
