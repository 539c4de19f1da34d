/*
 * Runs a block and turns a NoClassDefFoundError into null, or into an IllegalArgumentException
 * when the social flag is on.
 */
package app.util

import androidx.compose.runtime.internal.StabilityInferred
import app.settings.AppConfig

@StabilityInferred(parameters = 1)
open class SafeInvoker {

    inline fun <T> invokeSafely(field: () -> T): T? {
        return try {
            field()
        } catch (e: NoClassDefFoundError) {
            if (AppConfig.isSocialFlagEnabled())
                throw IllegalArgumentException("Related classes or function is not imported ")
            // A null result here can't be told apart from a block that itself returned null.
            null
        }
    }

    /** Lets callers that don't extend the class write SafeInvoker.invokeSafely { }. */
    companion object : SafeInvoker()
}
