package app.action

import android.content.Context
import app.telmetix.PxPayActionProvider
import app.routing.NavigationAction2

class ContextActionCallback(
    wrapper: PxPayActionProvider
) : NavigationAction2 {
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
     * Always reports that this action produces no result.
     */
    override fun hasResult(): Boolean {
        return false
    }
}
