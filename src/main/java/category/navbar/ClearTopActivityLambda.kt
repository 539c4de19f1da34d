/*
 * Route activity option that adds FLAG_ACTIVITY_CLEAR_TOP, closing activities above an existing
 * target.
 */
package category.navbar

import android.content.Intent

import app.navigation.ActivityScope

object ClearTopActivityLambda : (ActivityScope) -> Unit {
    override fun invoke(activityScope: ActivityScope) {
        activityScope.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
