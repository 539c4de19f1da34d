/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.wallet.ui

object NoOpFunction1 : (Any?) -> Nothing? {
    override fun invoke(input: Any?): Nothing? = null
}
