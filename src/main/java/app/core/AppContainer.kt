package app.core

import android.content.Context
import android.content.res.Resources

/**
 * The application's context, resources and log tag for code outside the start path. It reads the
 * environment NyApp puts in [container.AppContainer] at start, so it works only after that.
 */
class AppContainer private constructor() {

    @JvmField
    val provider = Provider()

    @JvmField
    val contextProvider = provider

    @JvmField
    val environment = provider

    /** The app's resources under the name the SKU sheet reads (resourceRepo.resources). */
    @JvmField
    val resourceRepo = ResourceRepo()

    class ResourceRepo {
        val resources: Resources get() = instance.provider.getResources()
    }

    class Provider {
        private val environment get() = container.AppContainer.get().appEnvironment

        fun getContext(): Context = environment.getAppContext()

        fun context(): Context = getContext()

        fun getResources(): Resources = environment.getAppResources()

        /** Tag for the app's log lines: the application's name. */
        fun logTag(): String = environment.getAppName()
    }

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun get(): AppContainer = instance

        @JvmStatic
        fun getInstance(): AppContainer = instance
    }
}
