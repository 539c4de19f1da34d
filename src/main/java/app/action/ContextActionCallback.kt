package app.action

import android.content.Context
import app.telmetix.PxPayActionProvider

class ContextActionCallback(
    wrapper: PxPayActionProvider
) : NavigationAction {
    val actionHolder: ActionProvider2

    init {
        this.actionHolder = wrapper
    }

    /**
     * A null context skips the action silently.
     */
    override fun execute(context: Context?) {
        if (context != null) {
            this.actionHolder.action.invoke(context)
        }
    }

    /**
     * Always reports that this action waits for nothing before it runs.
     */
    override fun isDelayed(): Boolean {
        return false
    }
}
