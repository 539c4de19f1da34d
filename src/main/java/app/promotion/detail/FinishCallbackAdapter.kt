/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package app.promotion.detail

internal class FinishCallbackAdapter(
    private val onFinish: @JvmSuppressWildcards () -> Unit
) : (() -> Unit) {
    override fun invoke() = onFinish()
}
