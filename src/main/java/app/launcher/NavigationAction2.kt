package app.launcher

import android.content.Context

/** A screen launch prepared by AppNavigator (the web view, a content fragment, an activity). */
interface NavigationAction2 {
    /** Starts the screen from [context]; nothing happens without one. */
    fun launch(context: Context?)

    fun isEnabled(): Boolean
}
