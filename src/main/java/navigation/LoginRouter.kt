package navigation

import android.content.Context
import app.navigator.AppNavigator

/** Opens the login page (the promotion basket's "log in" prompt). */
class LoginRouter(private val context: Context) {
    fun open() {
        AppNavigator.openLogin(null, "", null).navigate(context)
    }
}
