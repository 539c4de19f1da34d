package container

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.environment.AppEnvironment

/** Process-wide container; NyApp puts the application's [AppEnvironment] in it first thing at start. */
class AppContainer {
    lateinit var appEnvironment: AppEnvironment

    /** The app's resources, as the activity base classes read them. */
    @JvmField
    val resourceWrapper = ResourceWrapper()

    inner class ResourceWrapper {
        fun getResources(): Resources = appEnvironment.getAppResources()
    }

    /** The shop's logo, as the employee referral popup reads it. */
    @JvmField
    val logoProvider = LogoProvider()

    inner class LogoProvider {
        fun getLogo(): Drawable = appEnvironment.getLogoDrawable()
    }

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun get(): AppContainer = instance

        @JvmStatic
        fun getInstance(): AppContainer = instance
    }
}
