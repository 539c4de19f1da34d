package app.action

import android.content.Context

/** A classified link or push as the Java screens name it: [execute] carries it out, [isDelayed] says it waits for something first. */
interface NavigationAction {
    fun isDelayed(): Boolean

    fun execute(context: Context?)
}
