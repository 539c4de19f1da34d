/*
 * Adapts a no-argument callback into a Context handler that ignores the Context.
 */
package brivanor

import android.content.Context

internal class ActionCallbackLambda(private val callback: () -> Unit) : (Context) -> Unit {
    override fun invoke(it: Context) = callback()
}
