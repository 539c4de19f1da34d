package app.search

import app.activity.ActivityScope

object ActivityConfigurator : (ActivityScope) -> Unit {
    /**
     * The same fixed flags are added whatever the launch context.
     */
    override fun invoke(scope: ActivityScope) {

        // Combined intent flags for the launched activity
        scope.addFlags(8519680)
    }
}
