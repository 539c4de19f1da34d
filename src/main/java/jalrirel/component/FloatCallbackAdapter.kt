/*
 * Wraps a float callback so each value is forwarded to it unchanged.
 */
package jalrirel.component

internal class FloatCallbackAdapter(
    private val callback: (Float) -> Unit
) : (Float) -> Unit {

    override fun invoke(value: Float) = callback(value)
}
