/*
 * A no-argument function object whose every invocation does nothing.
 */
package cyletix

private object FooterNoOpLambda : () -> Unit {

    override fun invoke() = Unit
}
