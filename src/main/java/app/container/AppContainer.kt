package app.container

import android.content.Context

/**
 * Gives code outside the start path the application context. It reads the environment NyApp
 * puts in [container.AppContainer] at start, so it works only after that.
 */
class AppContainer private constructor() {

    @JvmField
    val provider = ContextProvider()

    @JvmField
    val contextProvider = provider

    @JvmField
    val appComponent = provider

    /** The app's information holder under the name the product page's views read (its context). */
    @JvmField
    val appInfo = provider

    class ContextProvider {
        fun getContext(): Context = container.AppContainer.get().appEnvironment.getAppContext()

        fun getProviderAppContext(): Context = getContext()

        fun getAppContext(): Context = getContext()
    }

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun getInstance(): AppContainer = instance
    }
}
