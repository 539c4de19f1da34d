/*
 * Forwards each call to the wrapped no-argument function and adds nothing else.
 */
package app.categorytree

private class InvokeAction(private val function: () -> Unit) : () -> Unit {

    override fun invoke() {
        function.invoke()
    }
}
