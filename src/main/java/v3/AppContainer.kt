package v3

import android.content.Context
import android.content.res.Resources

/**
 * The app-wide container as the theme code reads it: the resources of the app environment that
 * NyApp puts into container.AppContainer.
 */
class AppContainer private constructor() {

    @JvmField
    val resourceProvider = ResourceProvider()

    @JvmField
    val themeHelper = ThemeHelper()

    /** The app environment's context, for theme colours read outside a view. */
    class ThemeHelper {
        val context: Context get() = container.AppContainer.get().appEnvironment.getAppContext()
    }

    class ResourceProvider {
        fun getResources(): Resources = container.AppContainer.get().appEnvironment.getAppResources()
    }

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun getInstance(): AppContainer = instance
    }
}
