package app.navigation

import android.content.Context
import app.action.NavigationAction

/** Where a classified link or notification leads: carried out with [navigate]. */
interface NavigationAction2 : NavigationAction {

    /** True when the action waits for something (e.g. a login) before it navigates. */
    fun shouldIntercept(): Boolean

    fun navigate(context: Context)

    override fun isDelayed(): Boolean = shouldIntercept()

    /** The same as [isDelayed], as the notification display names it. */
    fun needsFocus(): Boolean = shouldIntercept()

    /** Carries the action out from [context]; nothing happens without one. */
    override fun execute(context: Context?) {
        if (context != null) navigate(context)
    }
}
