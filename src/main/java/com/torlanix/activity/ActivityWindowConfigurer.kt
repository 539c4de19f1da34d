/*
 * Applies the same fixed flag value to the target activity scope.
 */
package com.torlanix.activity

import app.navigation.ActivityScope

internal object ActivityWindowConfigurer : (ActivityScope) -> Unit {
    override fun invoke(activity: ActivityScope) {
        activity.setFlags(8519680)
    }
}
