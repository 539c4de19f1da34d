package app.navigation

import android.content.Context

/** A navigator (app.navigator's FragmentNavigator, ActivityNavigator): [navigate] goes there from [context]. */
interface NavigationAction {
    fun navigate(context: Context?)

    /** Whether the back stack is kept when this navigation runs. */
    fun keepStack(): Boolean
}
