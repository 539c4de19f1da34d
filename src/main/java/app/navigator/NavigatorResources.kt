package app.navigator

import android.content.res.Resources
import app.core.AppContainer

/** The app's resources, for the navigators' link schemes. */
object NavigatorResources {
    @JvmStatic
    val resources: Resources
        get() = AppContainer.getInstance().provider.getResources()
}
