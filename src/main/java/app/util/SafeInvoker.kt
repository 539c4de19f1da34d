package app.util

import androidx.compose.runtime.internal.StabilityInferred
import app.settings.AppConfig

@StabilityInferred(parameters = 1)
internal object SafeInvoker {

    @JvmStatic
    inline fun invokeSafely(field: () -> Any?): Any? {
        return try {
            field()
        } catch (e: NoClassDefFoundError) {
            if (AppConfig.isSocialFlagEnabled())
                throw IllegalArgumentException("Related classes or function is not imported ")
            null
        }
    }
}
