package appcontainer

import android.content.Context

/**
 * The application's context for the coupon screens, under the names they read it by: the
 * holder with getContext() (app.core.AppContainer's provider) and a provider with a context value.
 */
class AppContainer private constructor() {

    @JvmField
    val contextHolder = app.core.AppContainer.get().provider

    @JvmField
    val contextProvider = ContextProvider()

    class ContextProvider {
        val context: Context?
            get() = app.core.AppContainer.get().provider.getContext()
    }

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun get(): AppContainer = instance

        @JvmStatic
        fun getInstance(): AppContainer = instance
    }
}
