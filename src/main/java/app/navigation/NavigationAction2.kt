package app.navigation

import android.content.Context

/** Where a classified link or notification leads: carried out with [navigate]. */
interface NavigationAction2 {

    /** True when the action waits for something (e.g. a login) before it navigates. */
    fun shouldIntercept(): Boolean

    fun navigate(context: Context)
}
