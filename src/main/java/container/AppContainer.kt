package container

import app.environment.AppEnvironment

/** Process-wide container; NyApp puts the application's [AppEnvironment] in it first thing at start. */
class AppContainer {
    lateinit var appEnvironment: AppEnvironment

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun get(): AppContainer = instance
    }
}
