/*
 * A one-argument function object that ignores its input and returns null.
 */
package cyletix

private object NullResultLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = null
}
